/*
 * Signs a user in after checking the e-mail format locally, and reports the result to the caller
 * through a ViewModelNetworkCallback. For a bad address, validate records a localized emailError
 * and runs the fail action. Otherwise it calls login, which logs out any current user, starts the
 * loading indicator and sends the credentials. On success, the FCM token is registered, profile is
 * refreshed from the repository's current user and the caller is notified. On failure, the
 * inherited errorMessage is built from the error list and passed on.
 */
package com.galbeto.application.viewmodels.newUI

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class SignInViewModel(application: Application) : BaseViewModel(application) {

    var emailError: String?= null
    var profile: UserResponseModel.UserModel?= null
    /**
     * Stays null when the app options or their logo are missing, because no fallback is applied
     * here.
     */
    val logo: String? =  HelperObjectsRepository.shared.appOptions?.logo



    fun validate(email: String, password: String, validationFailAction: () -> Unit, callback: ViewModelNetworkCallback) {
        if (!Methods.isValidEmail(email)) {
            emailError = Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid)
            validationFailAction()
        } else {
            login(email, password, callback)
        }
    }

    private fun login(email: String,
                      password: String,
                      callback: ViewModelNetworkCallback) {
        // Logging out first means that a failed login leaves no earlier user signed in.
        UserRepository.shared.logout()
        LoadingHelper.startLoading()
        UserRepository.shared.login(email, password, object :
            NetworkCallback {
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                // Fill the %d placeholder of the error message
                callback.requestFailed(errorMessage.replace("%d", "6"))
            }

            override fun success() {
                UserRepository.shared.registerFCMToken()
                // Read only after the login succeeds, so profile holds the newly signed-in user
                // rather than the null it held before.
                profile = UserRepository.shared.currentUser
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

        })
    }
}
