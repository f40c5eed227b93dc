/*
 * Checks the name and password fields of the final registration step, appending one localized
 * message per failed rule to errorMessage and raising the matching flag plus hasErrors.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel

class RegistrationStep4ViewModel(application: Application): BaseViewModel(application) {
    lateinit var context: Context
    val hasErrors = ObservableBoolean(false)
    val profile = UserRepository.shared.currentUser
    var hasNameError = false
    var hasPasswordError = false
    var notSamePasswords = false

    fun validate(name: String, password: String, passwordRepeat: String) {
        // Cleared first so that messages from an earlier call don't pile up, while the flags are
        // only ever set to true here.
        errorMessage = ""
        if (name.isEmpty()) {
            errorMessage = errorMessage + Localizer.localize(Localizer.LocalizationKey.incorrect_user_name)
            hasNameError = true
            hasErrors.set(true)
        }
        // A five-character password such as "abc12" fails, and the "%count%" placeholder is filled
        // with the same threshold, 6.
        if (password.length < 6) {
            errorMessage = errorMessage + Localizer.localize(Localizer.LocalizationKey.legacy_iframe_registration_password_short)?.replace("%count%", "6")
            hasPasswordError = true
            hasErrors.set(true)
        }
        if (password != passwordRepeat) {
            errorMessage = errorMessage + Localizer.localize(Localizer.LocalizationKey.legacy_iframe_registration_password_not_match)
            notSamePasswords = true
            hasErrors.set(true)
        }
    }

}
