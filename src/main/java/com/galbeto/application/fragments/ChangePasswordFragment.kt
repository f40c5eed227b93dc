/*
 * Shows a password-change form, hands the typed passwords to ChangePasswordViewModel for
 * validation and submission, and receives results back through the ChangePasswordVMListener
 * callbacks it implements. onCreateView must run before any listener can fire: it inflates the
 * binding, gets the view model, registers itself as the view model's listener, wires the field
 * listeners and reads the isForgotPassword argument. Validation runs when Done is pressed on the
 * repeat field and again before each submit, and the view model's hasErrors flag decides whether
 * the submit goes ahead. After a successful change, the current user's role picks the next screen
 * through the fragment listener.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.draverel.interfaces.FragmentListener
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentPasswordChangeBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ChangePasswordVMListener
import com.galbeto.application.viewmodels.ChangePasswordViewModel

class ChangePasswordFragment() : BaseFragment(), ChangePasswordVMListener {

    private lateinit var binding: FragmentPasswordChangeBinding
    private lateinit var viewModel: ChangePasswordViewModel
    /**
     * True when the fragment is opened with isForgotPassword. It hides the old-password field and
     * is passed on to every validation.
     */
    private var isForgotPass = false

    /**
     * Stores the listener that the success callback uses to open the next screen.
     */
    constructor(listener: FragmentListener) : this() {
        this.listener = listener
    }

    override fun showMessage(title: String, message: String) {
        showAlert(title, message)
    }

    /**
     * Called by the view model. Because of the as? cast, nothing happens when the host is not a
     * ContainerActivity.
     */
    override fun updateCurrentUserData() {
        (activity as? ContainerActivity)?.updateCurrentUser()
    }

    override fun getName(): String {
        return localizeName(Localizer.LocalizationKey.member_base_profile_me_changepassword)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_change, container, false)
        this.viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel::class.java)
        this.viewModel.listener = this
        this.setListeners()

        // If the arguments or the key are missing, the result is false, so the old-password field
        // stays visible.
        isForgotPass = arguments?.getBoolean("isForgotPassword") ?: false
        if (isForgotPass) {
            binding.oldPasswordEditText.visibility = View.GONE
        }
        return binding.root
    }

    override fun setupLocalization() {
        super.setupLocalization()
        binding.oldPasswordEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_password_required_password)
        binding.newPasswordEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_password_required_new)
        binding.repeatNewPasswordEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_password_required_confirm)
        binding.changePasswordButton.setLocalizedText(Localizer.LocalizationKey.member_form_profile_password_change)
    }

    private fun setListeners() {

        // Returning false after validating lets the default IME handling for the action still run.
        this.binding.repeatNewPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validate()
            }
            false
        }

        // Each focus listener clears one error flag on the view model when its field gains focus.
        // Losing focus leaves the flags unchanged.
        this.binding.oldPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.hasOldPasswordError = false
        }
        this.binding.newPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.hasNewPasswordError = false
        }
        this.binding.repeatNewPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.notSamePasswords = false
        }
        this.binding.changePasswordButton.setOnClickListener {
            if (isValidData()) {
                // The passwords are read through view!!, so the fragment's view must exist. The
                // lambda is the callback the view model runs after a successful change.
                this.viewModel.setChangePasswordData(view!!.findViewById<EditText>(R.id.oldPasswordEditText).text.toString(),
                    view!!.findViewById<EditText>(R.id.newPasswordEditText).text.toString(), {
                        // After a successful change, continue to the next screen depending on the user's role
                        val user = UserRepository.shared.currentUser
                        // A null user or a null role matches neither branch, so no screen is
                        // opened.
                        if (user?.status?.role == UserResponseModel.Role.REGISTRATION_NOT_FINISHED) {
                            listener.openRegPageFromPassChange()
                        } else if (user?.status?.role == UserResponseModel.Role.USER || user?.status?.role == UserResponseModel.Role.VIP_USER) {
                            listener.openNearbyFromPassChange()
                        }
                    })
            }
        }
    }

    /**
     * validate runs first so that hasErrors reflects the current text in the fields.
     */
    private fun isValidData(): Boolean {
        this.validate()
        return !this.viewModel.hasErrors.get()
    }

    private fun validate() {
        // Passes all three field texts plus isForgotPass. In forgot-password mode the hidden
        // old-password field still supplies its text, which may be empty.
        this.viewModel.validate(view!!.findViewById<EditText>(R.id.oldPasswordEditText).text.toString(),
            view!!.findViewById<EditText>(R.id.newPasswordEditText).text.toString(),
            view!!.findViewById<EditText>(R.id.repeatNewPasswordEditText).text.toString() , isForgotPass)
    }
}
