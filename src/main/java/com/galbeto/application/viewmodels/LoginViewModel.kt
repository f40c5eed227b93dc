/*
 * Checks the email format, calls UserRepository.logout and then logs in through UserRepository. It
 * exposes observable flags the view binds to, for highlighting the email field and showing
 * errorMessage. On success it registers the FCM token and keeps the current user in profile.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import androidx.databinding.ObservableBoolean

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class LoginViewModel(application: Application) : BaseViewModel(application) {

    var profile: UserResponseModel.UserModel? = null
    val logo = HelperObjectsRepository.shared.appOptions?.logo
    val shouldHighlightEmail = ObservableBoolean(false)
    val shouldHighlightPassword = ObservableBoolean(false)
    val showMessage: ObservableBoolean = ObservableBoolean(false)

    fun login(email: String, password: String) {
        // Validation messages are added to errorMessage, each followed by a newline, so the text
        // is cleared first.
        errorMessage = ""
        var validated = true

        if (!Methods.isValidEmail(email)) {
            errorMessage += Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid)
            errorMessage += "\n"
            validated = false
            shouldHighlightEmail.set(true)
        }

        if (validated) {
            // Logout runs only after validation passes, right before the login request is sent.
            UserRepository.shared.logout()
            LoadingHelper.startLoading()

            UserRepository.shared.login(email, password, object : NetworkCallback {
                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    showMessage.set(true)
                }

                override fun success() {
                    // The token is registered only once login succeeds, and after that currentUser
                    // is copied into profile.
                    UserRepository.shared.registerFCMToken()
                    profile = UserRepository.shared.currentUser
                    LoadingHelper.finishLoading()
                }
            })
        } else {
            showMessage.set(true)
        }
    }
}
