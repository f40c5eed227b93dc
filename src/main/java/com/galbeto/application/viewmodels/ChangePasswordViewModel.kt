/*
 * Validates and submits a password change for the current user. validate checks the lengths and
 * that the two new entries match. It sets per-field flags and the observable hasErrors, then shows
 * the combined message through listener. setChangePasswordData sends the change and, on success,
 * refreshes profile through getStatus and shows a confirmation. It then runs the caller's callback
 * on the UI thread after 200 ms. All messages go through listener, so while it is null they are
 * dropped.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import androidx.databinding.ObservableBoolean

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey.error
import com.draverel.utils.Localizer.LocalizationKey.legacy_iframe_registration_password_short
import com.draverel.utils.Localizer.LocalizationKey.member_form_profile_password_changed
import com.draverel.utils.Localizer.LocalizationKey.overlay_mutual_match_title
import com.draverel.utils.Localizer.LocalizationKey.password_should_be_same
import com.galbeto.application.base.BaseViewModel
import com.pawegio.kandroid.runOnUiThread

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {
    var profile = UserRepository.shared.currentUser
    var emailError: String? = null


    var listener: ChangePasswordVMListener? = null

    var hasOldPasswordError = false
    var hasNewPasswordError = false
    var notSamePasswords = false
    var hasErrors = ObservableBoolean(false)

    /**
     * Every call first resets errorMessage and all flags, so the result reflects only this input.
     * Example: old "abc", new "abcdef", repeat "abcdeg", not forgot: hasOldPasswordError and
     * notSamePasswords become true. errorMessage is then the short-password text followed directly
     * by the mismatch text, with no separator.
     */
    fun validate(
        oldPassword: String,
        newPassword: String,
        passwordRepeat: String,
        isForgotPassword: Boolean
    ) {
        errorMessage = ""
        hasOldPasswordError = false
        hasNewPasswordError = false
        notSamePasswords = false

        hasErrors.set(false)

        // In forgot-password mode the old password is not checked at all.
        if (oldPassword.length < 6 && !isForgotPassword) {
            hasOldPasswordError = true
            hasErrors.set(true)
            errorMessage += Localizer.localize(legacy_iframe_registration_password_short)
                .replace("%count%", "6")
        }
        // When both passwords are short, the same short-password text is appended twice.
        if (newPassword.length < 6) {
            hasNewPasswordError = true
            hasErrors.set(true)
            errorMessage += Localizer.localize(legacy_iframe_registration_password_short)
                .replace("%count%", "6")
        }

        if (newPassword != passwordRepeat) {
            notSamePasswords = true
            hasErrors.set(true)
            errorMessage += Localizer.localize(password_should_be_same)
        }

        // The listener is called only on failure. Passing validation produces no message.
        if (errorMessage.isNotEmpty()) {
            listener?.showMessage(Localizer.localize(error), errorMessage)
        }
        // emailError copies errorMessage and is an empty string when every check passed.
        emailError = errorMessage
    }

    fun getStatus() {
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                profile = UserRepository.shared.currentUser
                listener?.updateCurrentUserData()
            }

            // A failed refresh is ignored, and profile keeps its previous value.
            override fun failure(errors: List<ErrorModel.ErrorObject>) {

            }
        })
    }

    fun setChangePasswordData(oldPassword: String, newPassword: String?, callback: () -> Unit) {
        LoadingHelper.startLoading()
        UserRepository.shared.changePassword(
            oldPassword,
            newPassword,
            object : NetworkCallback {
                override fun success() {
                    getStatus()
                    listener?.showMessage(
                        Localizer.localize(overlay_mutual_match_title),
                        Localizer.localize(member_form_profile_password_changed)
                    )
                    LoadingHelper.finishLoading()

                    // The confirmation has already been shown and loading finished. The caller's
                    // callback waits 200 ms and then runs on the UI thread.
                    GlobalScope.launch {
                        delay(200)
                        runOnUiThread {
                            callback()
                        }
                    }
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    LoadingHelper.finishLoading()

                    listener?.showMessage(Localizer.localize(error), errorMessage)
                }
            })
    }

    fun clearUser() {
        UserRepository.shared.logout()
        // Re-reads currentUser after logout, so profile holds whatever the repository keeps at
        // that point.
        profile = UserRepository.shared.currentUser
    }
}
