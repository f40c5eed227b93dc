/*
 * Drives the registration info step for the signed-in user. setProfileData chains a password
 * change, a profile update and a status reload from getLogin. It starts the loading indicator once
 * and finishes it at whichever step ends the chain. Only a successful status reload notifies
 * listener. profile is a snapshot of UserRepository.shared.currentUser that update and
 * checkProfileStatus refresh.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.base.BaseViewModel

import org.json.JSONObject

class RegistrationInfoViewModel(application: Application) : BaseViewModel(application) {
    var profile: UserResponseModel.UserModel? = null
    var listener: ViewModelNetworkCallback? = null
    /**
     * Read once at construction; null when app options are not loaded.
     */
    val logo: String? = HelperObjectsRepository.shared.appOptions?.logo

    init {
        profile = UserRepository.shared.currentUser
    }

    fun updateProfile() {
        // Does nothing when there is no current user or nested profile.
        profile?.profile?.setGenderId(UserProfileCreatorHelper.shared.getMyGender())
    }

    fun setProfileData(password: String?, profile: HashMap<String, Any>) {
        LoadingHelper.startLoading()
        // Clears any earlier message so a later failure shows only its own errors.
        errorMessage = ""
        // The profile is saved whether or not the password change succeeds
        UserRepository.shared.changePassword("", password,
                object : NetworkCallback {
                    override fun success() {
                        setProfile(profile)
                    }
                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        setProfile(profile)
                    }
                })
    }

    fun setProfile(profile: HashMap<String, Any>) {
        // The map's entries become the JSON body sent by updateProfile.
        val obj = JSONObject(profile.toMap())
        errorMessage = ""
        UserRepository.shared.updateProfile(obj,
                object : NetworkCallback {
                    override fun success() {
                        getStatus()
                    }

                    // The error is kept in errorMessage and profile is refreshed, but listener is
                    // not called here.
                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        createMessageFromErrorList(errors)
                        LoadingHelper.finishLoading()
                        update()
                    }
                })
    }

    fun getStatus() {
        errorMessage = ""
        UserRepository.shared.getLogin(false,
                object : NetworkCallback {
                    override fun success() {
                        LoadingHelper.finishLoading()
                        // Runs only after a successful status reload, before the profile snapshot
                        // is refreshed and the listener is told.
                        UserRepository.shared.registerFCMToken()
                        update()
                        listener?.requestSuccess()
                    }

                    // listener is not called on this path; the message is only stored in
                    // errorMessage.
                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        createMessageFromErrorList(errors)
                        LoadingHelper.finishLoading()
                    }
                })
    }

    /**
     * Unlike getStatus, this neither touches the loading indicator nor registers the FCM token,
     * and it reports both outcomes to the given callback.
     */
    fun checkProfileStatus(callback: ViewModelNetworkCallback) {
        UserRepository.shared.getLogin(false,
                object : NetworkCallback {
                    override fun success() {
                        profile = UserRepository.shared.currentUser
                        callback.requestSuccess()
                    }

                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        createMessageFromErrorList(errors)
                        callback.requestFailed(errorMessage)
                    }
                })
    }

    fun update() {
        profile = UserRepository.shared.currentUser
    }
}
