/*
 * Drives the screen for resending the confirmation email. resendEmail stores a changed address,
 * checks its format and then asks the server to resend, while checkProfileStatus reloads the login
 * to get the account's latest state. Results reach the screen through a ViewModelNetworkCallback,
 * and failures carry the text built by createMessageFromErrorList.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class ResendEmailViewModel(application: Application): BaseViewModel(application) {
    var profile = UserRepository.shared.currentUser
    var listener: ViewModelMessageInterface? = null
    val logo = HelperObjectsRepository.shared.appOptions?.logo ?: ""

    fun resendEmail(email: String, callback: ViewModelNetworkCallback) {
        // The new address is stored and persisted before validation, so even an address that fails
        // the format check is saved. If profile is null, the comparison uses the string "null" and
        // only the save runs.
        if (profile?.email.toString() != email) {
            profile?.setEmail(email)
            UserRepository.shared.saveUserToPreferences()
        }
        if (Methods.isValidEmail(email)) {
            LoadingHelper.startLoading()
            UserRepository.shared.resend(email, object : NetworkCallback {
                override fun success() {
                    LoadingHelper.finishLoading()
                    callback.requestSuccess()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    LoadingHelper.finishLoading()
                    createMessageFromErrorList(errors)
                    callback.requestFailed(errorMessage)
                }
            })
        } else {
            // An invalid address never reaches the network, and the loader is never started.
            callback.requestFailed(Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid))
        }
    }

    fun checkProfileStatus(callback: ViewModelNetworkCallback) {
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                // Re-read after the login refresh so that profile matches the repository's current
                // user.
                profile = UserRepository.shared.currentUser
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }

        })
    }
}
