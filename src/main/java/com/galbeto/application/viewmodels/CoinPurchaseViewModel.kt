/*
 * Holds the current user and purchasable SKU details for a coin purchase screen. updateProfile
 * reloads the login data and refreshes currentUser before signalling success; on failure it builds
 * errorMessage and reports that to the callback.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.android.billingclient.api.SkuDetails
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.galbeto.application.base.BaseViewModel

class CoinPurchaseViewModel(application: Application): BaseViewModel(application) {
    var currentUser = UserRepository.shared.currentUser
    /**
     * Starts empty; nothing in this class fills it.
     */
    var values: List<SkuDetails> = listOf()

    fun updateProfile(callback: ViewModelNetworkCallback){
        UserRepository.shared.getLogin(false, object: NetworkCallback{
            override fun success() {
                currentUser = UserRepository.shared.currentUser
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // errorMessage is set by this call, so it must come before requestFailed reads it.
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }
}
