/*
 * Shows the email-and-password sign-in form and routes the user to a screen chosen by the role
 * returned on login. onCreateView builds the binding, gets the view model and wires the field
 * listeners; the done key on the password field calls proceedAction. That hands both fields to
 * viewModel.validate, which reports back through updateUI and a network callback whose success
 * branch runs handleUserLogin. The binding and view model are lateinit and are set only in
 * onCreateView, so every other method depends on it having run first.
 */
package com.galbeto.application.fragments.newUI

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.UserResponseModel
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.ResendEmailActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.newUI.ChangePasswordActivity
import com.galbeto.application.activities.newUI.ForgetPasswordActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.base.BaseAuthenticationFragment
import com.galbeto.application.databinding.FragmentSignInBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.newUI.SignInViewModel

/**
 * [SignInFragment] is Sign in form to sign in with username and password
 *
 * [viewModel] used as interaction with server to perform login and update [binding]
 *
 * This fragment extends from [BaseAuthenticationFragment]
 */

class SignInFragment : BaseAuthenticationFragment() {

    /**
     * Set in onCreateView; every listener and method below reads it.
     */
    private lateinit var binding: FragmentSignInBinding
    /**
     * Scoped to this fragment, so it is handed to the binding again after each change to its
     * fields.
     */
    private lateinit var viewModel: SignInViewModel

    /**
     * Update [binding]
     *
     * Setup [binding] actions and [TextWatcher]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
        binding.setViewModel(viewModel)
        // Applies the view model's values to the views at once rather than on the next frame.
        binding.executePendingBindings()

        // OR-ing the flag adds an underline while keeping any paint flags already set on the view.
        binding.forgetPassword.paintFlags = binding.forgetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each keystroke in the email field clears its error and rebinds, so a shown error
            // vanishes as soon as the user edits the address.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.emailError = null
                binding.setViewModel(viewModel)
                binding.executePendingBindings()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.forgetPassword.setOnClickListener {
            val intent = Intent(activity, ForgetPasswordActivity::class.java)
            // Passes whatever is currently typed, even if empty, under the "email" extra.
            intent.putExtra("email", binding.email.text.toString())
            activity?.startActivity(intent)
        }

        // Only the done action submits the form; returning false for other actions leaves them to
        // the default handling.
        binding.password.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                proceedAction()
                true
            } else {
                false
            }
        }

        return binding.root
    }

    /**
     * Update [binding] values according localization
     */
    override fun onResume() {
        super.onResume()

        setupLocalization()
    }
    /**
     * Runs on every onResume, so the hints and link text follow the current localization.
     */
    override fun setupLocalization() {
        super.setupLocalization()

        binding.loginBlock.hint = Localizer.localize(Localizer.LocalizationKey.your_email)
        binding.passwordBlock.hint = Localizer.localize(Localizer.LocalizationKey.password_txt)
        binding.forgetPassword.setLocalizedText(Localizer.LocalizationKey.lp_login_forgot_button)
    }

    /**
     * Perform validation of username and password fields and request user login
     */
    override fun proceedAction() {
        val email = binding.email.text.toString()
        // Validation reports field errors through the updateUI lambda, while the network outcome
        // arrives through the callback below.
        viewModel.validate(email, binding.password.text.toString(), { updateUI() }, object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                handleUserLogin()
            }

            override fun requestFailed(error: String) {
                // The loading indicator is closed before the error is shown.
                LoadingHelper.finishLoading()
                showError(error)
            }
        })
    }

    /**
     * Update [binding] whenever we validate information and set any error messages
     */
    private fun updateUI() {
        // Rebinding pushes any error messages the view model set during validation onto the form.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    /**
     * Handle [UserResponseModel.UserModel] roles and redirect use based on role
     */
    private fun handleUserLogin() {
        // With no profile, no screen is started and the loading indicator is left as it is.
        if (viewModel.profile != null) {
            val intent: Intent
            when {
                // Branches are tested in order and the first match wins; a profile flagged both
                // not-activated and forgot-password goes to ResendEmailActivity. Each flag read
                // here is asserted non-null with !!.
                viewModel.profile?.isRegistrationNotFinishedRole!! || viewModel.profile?.isValidationRejectedRole!! -> {
                    intent = Intent(activity, RegistrationActivity::class.java)
                }

                viewModel.profile?.isNotActivatedRole!! -> {
                    intent = Intent(activity, ResendEmailActivity::class.java)
                }

                viewModel.profile?.isForgotPasswordRole!! -> {
                    intent = Intent(activity, ChangePasswordActivity::class.java)
                }

                // The female-validation-banned role reaches the main screen only when genderId
                // equals 2.
                viewModel.profile?.isUserRole!! || viewModel.profile?.isVIPRole!! || (viewModel.profile?.isFemaleValidationBannedRole!! && viewModel.profile?.profile?.genderId == 2) -> {
                    intent = Intent(activity, ContainerActivity::class.java)
                    // Together these flags start ContainerActivity as the root of a fresh task,
                    // clearing the sign-in screens beneath it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                else -> {
                    // Any role not matched above falls back to the splash screen.
                    intent = Intent(activity, SplashActivity::class.java)
                }
            }

            LoadingHelper.finishLoading()
            startActivity(intent)
        }
    }

}
