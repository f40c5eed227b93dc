/*
 * Checks an e-mail address and, if it is valid, asks the user repository to send a password
 * reminder, showing the global loading indicator during the request. validate is the only public
 * entry point. An invalid address stores a localized message in emailError and calls the supplied
 * action; otherwise remindPassword sends the request. On failure, the errors become the inherited
 * errorMessage and showMessage turns true so a bound view can display it.
 */
package com.galbeto.application.viewmodels.newUI

import android.app.Application
import android.content.Context

import androidx.databinding.ObservableBoolean

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class ForgotPasswordViewModel(application: Application) : BaseViewModel(application) {
    var emailError: String?= null
    /**
     * Observable so that data-bound views react when a failed request sets it; the code here only
     * ever sets it to true and never resets it.
     */
    val showMessage = ObservableBoolean(false)
    var context: Context?=null

    var profile = UserRepository.shared.currentUser
    /**
     * Falls back to an empty string when the app options or their logo are null, so this field is
     * never null.
     */
    val logo: String =  HelperObjectsRepository.shared.appOptions?.logo ?: ""

    private fun validateEmail(email: String):Boolean{
        if (!Methods.isValidEmail(email)) {
            emailError = Localizer.localize(Localizer.LocalizationKey.invalid_email)
            return false
        }
        return true
    }

    fun validate(email: String, validationFailAction: () -> Unit) {
        if (!Methods.isValidEmail(email)) {
            emailError = Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid)
            validationFailAction()
        } else {
            remindPassword(email)
        }
    }

    private fun remindPassword(email: String) {
        LoadingHelper.startLoading()
        // Clears the message from any earlier attempt before the new request starts.
        errorMessage = ""

        UserRepository.shared.forgetPassword(email, object: NetworkCallback {
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // Builds errorMessage before showMessage is set, so observers already see the new
                // text when the flag changes.
                createMessageFromErrorList(errors)
                LoadingHelper.finishLoading()
                showMessage.set(true)
            }

            override fun success() {
               LoadingHelper.finishLoading()
            }
        })
    }

}
