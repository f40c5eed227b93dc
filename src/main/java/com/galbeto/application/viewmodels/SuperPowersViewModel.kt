/*
 * Activates a superpower through SuperPowerManager and, only once that succeeds, reloads the login
 * data so the cached user reflects the change before the caller hears of success. Failures from
 * either step reach the caller through requestFailed, except the coin shortfall, which gets its
 * own callback.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.SuperpowersNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.SuperPowerManager

class SuperPowersViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Snapshot taken at construction; it is replaced only when updateProfile succeeds.
     */
    var currentUser = UserRepository.shared.currentUser

    fun activateSuperpower(superpowerType: String, callback: SuperpowersNetworkCallback) {
        SuperPowerManager.shared.activateSuperpower(superpowerType, object : NetworkCallback {
            override fun success() {
                // requestSuccess waits until the profile reload finishes, so a reload failure
                // reports requestFailed even though the activation itself went through.
                updateProfile(callback)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                val errorCodes = errors.map { it.code }

                // 121: not enough coins to activate the superpower
                if (errorCodes.contains(121)) {
                    callback.requestFailNotEnoughCoins()
                } else {
                    createMessageFromErrorList(errors)
                    callback.requestFailed(errorMessage)
                }
            }
        })
    }

    fun updateProfile(callback: SuperpowersNetworkCallback) {
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                currentUser = UserRepository.shared.currentUser
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }
}
