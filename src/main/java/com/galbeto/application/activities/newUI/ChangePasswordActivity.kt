/*
 * Lets the user type and confirm a new password, checks both entries through
 * ChangePasswordViewModel and submits the new one. Data and control then move to a screen picked
 * from the profile's role. onCreate binds the layout, gets the view model and registers this
 * activity as its listener. It then localizes the views and wires the listeners, so both fields
 * are set up before any click can run. The view model answers through showMessage and
 * updateCurrentUserData, and the second of these ends in redirectUser.
 */
package com.galbeto.application.activities.newUI

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.draverel.utils.Localizer.LocalizationKey.*
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ChangePasswordActivityBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ChangePasswordVMListener
import com.galbeto.application.viewmodels.ChangePasswordViewModel

class ChangePasswordActivity: BaseActivity(), ChangePasswordVMListener {
    /**
     * Listener callback that passes the view model's title and message to showAlert.
     */
    override fun showMessage(title: String, message: String) {
        showAlert(title, message)
    }

    /**
     * Listener callback, answered by leaving this screen through redirectUser.
     */
    override fun updateCurrentUserData() {
        redirectUser()
    }

    /**
     * Both lateinit fields are assigned in onCreate before any listener that reads them is
     * attached.
     */
    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var binding: ChangePasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.change_password_activity)
        viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel::class.java)
        // Registering here lets the view model call showMessage and updateCurrentUserData on this
        // activity.
        viewModel.listener = this

        setupLocalization()
        setListeners()

        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    fun setupLocalization() {
        binding.newPasswordEditText.setLocalizedHint(member_form_profile_password_required_new)
        binding.repeatNewPasswordEditText.setLocalizedHint(member_form_profile_password_required_confirm)
        binding.changePasswordButton.setLocalizedText(member_form_profile_password_change)
    }

    private fun setListeners() {
        // Pressing Done on the confirmation field only runs validation. Returning false leaves the
        // event unconsumed, so the keyboard's default handling still runs.
        binding.repeatNewPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validate()
            }
            false
        }

        // Focusing the new-password field clears its error flag in the view model, so a stale
        // error does not stay while the user edits.
        binding.newPasswordEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                viewModel.hasNewPasswordError = false
        }

        // Focusing the confirmation field clears the mismatch flag in the same way.
        binding.repeatNewPasswordEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                viewModel.notSamePasswords = false
        }

        // Submits only when isValidData reports no errors. The new password is read straight from
        // the field and an empty string goes as the first argument.
        binding.changePasswordButton.setOnClickListener {
            if (isValidData()) {
                viewModel.setChangePasswordData("", findViewById<EditText>(R.id.newPasswordEditText).text.toString()) {

                }
            }            }

        // Back clears the view model's user data, then routes by role just as a successful change
        // does.
        binding.backButton.setOnClickListener {
            viewModel.clearUser()
            redirectUser()
        }
    }

    private fun redirectUser(){

        // Roles are checked in order, and `== true` treats a null profile as false. Unfinished
        // registration leads to RegistrationActivity, user or VIP to ContainerActivity, and
        // anything else, including no profile, to AuthenticationActivity.
        var startActivityIntent: Intent? = null

        if (viewModel.profile?.isRegistrationNotFinishedRole == true) {
            startActivityIntent = Intent(this, RegistrationActivity::class.java)
        }else if (viewModel.profile?.isUserRole == true) {
            startActivityIntent = Intent(this, ContainerActivity::class.java)
        }else if (viewModel.profile?.isVIPRole == true) {
            startActivityIntent = Intent(this, ContainerActivity::class.java)
        }else {
            startActivityIntent = Intent(this, AuthenticationActivity::class.java)
        }

        // These flags start the destination as the root of a fresh task and clear the existing
        // one, so Back cannot return to this screen.
        startActivityIntent?.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(startActivityIntent)
    }

    /**
     * Runs validation, then reads the view model's hasErrors flag right away and calls the data
     * valid when it is unset.
     */
    private fun isValidData(): Boolean {
        validate()
        return !viewModel.hasErrors.get()
    }

    /**
     * Sends an empty first value, the new and repeated password texts, and true as the last
     * argument.
     */
    private fun validate() {
        viewModel.validate(
            "",
            findViewById<EditText>(R.id.newPasswordEditText).text.toString(),
            findViewById<EditText>(R.id.repeatNewPasswordEditText).text.toString(), true
        )
    }
}
