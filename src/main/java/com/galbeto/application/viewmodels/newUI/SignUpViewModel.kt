/*
 * Registers a new account from an e-mail and password once the address passes a local format
 * check, and reports the result through a RegistrstionViewModelCallback. For a bad address,
 * validate stores a localized emailError and runs the fail action. Otherwise register starts the
 * loading indicator and calls the repository. On failure, an already-registered address goes to
 * requestFailedForRegistered with the message unchanged, and any other error goes to
 * requestFailed.
 */
package com.galbeto.application.viewmodels.newUI

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.RegistrstionViewModelCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods

class SignUpViewModel(application: Application) : BaseViewModel(application) {

    var emailError: String?= null
    var profile: UserResponseModel.UserModel ?= null

    fun validate(email: String, password: String, validationFailAction: () -> Unit, callback: RegistrstionViewModelCallback) {
        if (!Methods.isValidEmail(email)) {
            emailError = Localizer.localize(Localizer.LocalizationKey.invalid_email)
            validationFailAction()
        } else {
            register(email, password, callback)
        }
    }

    private fun register(email: String, password: String, callback: RegistrstionViewModelCallback) {
        LoadingHelper.startLoading()
        // The first two arguments are passed as null and the fifth as the literal "Y"; only the
        // e-mail and password come from the user.
        UserRepository.shared.register(null, null, email, password, "Y", object: NetworkCallback {
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                // Error code 3: the e-mail is already registered
                if(errors[0].code == 3)
                {
                    callback.requestFailedForRegistered(errorMessage)
                }
                else
                {
                    // Puts 5 in place of the %d placeholder and then removes every remaining
                    // percent sign, so "at least %d%" becomes "at least 5".
                    callback.requestFailed(errorMessage.replace("%d","5").replace("%",""))
                }
            }

            override fun success() {
                callback.requestSuccess()
            }
        })
    }
}
