/*
 * Handles the forgot-password and resend-email requests. Each one checks the address format, then
 * clears errorMessage, shows the loading indicator and calls UserRepository. showMessage is raised
 * for a bad address or a failed request so the view can show errorMessage, while a successful
 * request only ends loading.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import androidx.databinding.ObservableBoolean

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class ForgetResendViewModel(application: Application) : BaseViewModel(application) {

    val logo = HelperObjectsRepository.shared.appOptions?.logo ?: ""
    val showMessage: ObservableBoolean = ObservableBoolean(false)
    /**
     * Read once from UserRepository.currentUser when the view model is built.
     */
    var profile = UserRepository.shared.currentUser

    fun remindPassword(email: String) {
        if (validateEmail(email)) {
            LoadingHelper.startLoading()
            // Clearing the message first keeps an earlier error out of the text shown for this
            // request.
            errorMessage = ""
            UserRepository.shared.forgetPassword(email, object : NetworkCallback {
                override fun success() {
                    LoadingHelper.finishLoading()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    LoadingHelper.finishLoading()
                    showMessage.set(true)
                }

            })
        }
    }

    fun resendEmail(email: String) {
        if (validateEmail(email)) {
            LoadingHelper.startLoading()
            errorMessage = ""
            UserRepository.shared.resend(email, object : NetworkCallback {
                override fun success() {
                    LoadingHelper.finishLoading()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    LoadingHelper.finishLoading()
                    showMessage.set(true)
                }
            })
        }
    }

    /**
     * Returns false when Methods.isValidEmail rejects the address, after putting the localized
     * invalid-email text in errorMessage and raising showMessage. In that case the caller sends no
     * request.
     */
    private fun validateEmail(email: String): Boolean {
        if (!Methods.isValidEmail(email)) {
            errorMessage = Localizer.localize(Localizer.LocalizationKey.invalid_email)
            showMessage.set(true)
            return false
        }
        return true
    }
}
