/*
 * Runs the password-reset request screen, with the email field prefilled from the "email" intent
 * extra. The action button passes the typed text to the view model's validate, whose callback
 * rebinds the view model to the layout. Two observable-boolean callbacks then drive the outcome.
 * LoadingHelper.isLoading shows or hides the loader and, once loading ends without an error,
 * either opens RegistrationInfoActivity or confirms the reset was sent. viewModel.showMessage
 * shows the error and clears itself. Both callbacks are registered in onCreate after the view
 * model and binding exist, and removed in onDestroy.
 */
package com.galbeto.application.activities.newUI

import android.content.Intent
import android.os.Bundle
import android.view.Display
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders
import com.draverel.models.UserResponseModel
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.activities.RegistrationInfoActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityForgetPasswordBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.newUI.ForgotPasswordViewModel

class ForgetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgetPasswordBinding
    private lateinit var viewModel: ForgotPasswordViewModel

    /**
     * Reacts only when showMessage turns true; the reset to false it performs itself triggers this
     * again but falls through, so it cannot loop.
     */
    private val displayMessage = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val showMessage = (sender as ObservableBoolean).get()
            if(showMessage) {
                // The dialog and loader are touched on the main thread whatever thread raised the
                // flag.
                runOnUiThread {
                    showError(viewModel.errorMessage)
                    hideLoading()
                    viewModel.showMessage.set(false)
                }
            }
        }
    }

    /**
     * Registered on LoadingHelper.isLoading, not on the view model, so it reacts to loading state
     * shared beyond this screen.
     */
    override val handleLoading = object: Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

            val isLoading = (sender as ObservableBoolean).get()
            if(isLoading) {
                showLoading(this@ForgetPasswordActivity)
            } else {
                hideLoading()
                // Navigation or confirmation happens only when the view model's error message is
                // an empty string; otherwise the loader is hidden and nothing more is done here.
                if(viewModel.errorMessage == "") {
                    // A profile whose role is REGISTRATION_NOT_FINISHED is sent on to complete
                    // registration instead of seeing the sent message; a null profile or status
                    // falls to the else branch.
                    if(viewModel.profile?.status?.role == UserResponseModel.Role.REGISTRATION_NOT_FINISHED) {
                        val intent = Intent(this@ForgetPasswordActivity, RegistrationInfoActivity::class.java)
                        startActivity(intent)
                    } else {
                        runOnUiThread {
                            showMessage(Localizer.localize(Localizer.LocalizationKey.lp_errors_forgotsent.toString()))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before it is bound and before setPropertyCallbacks subscribes
        // to its showMessage field.
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password)
        binding.viewModel = viewModel

        "${intent.extras?.getString("email") ?: ""}".also { binding.emailEditText.setText(it) }
        setupLocalization()
        titleTextSize()
        // Placed after binding and view model setup because both callbacks dereference viewModel.
        setPropertyCallbacks()

        binding.actionButton.setOnClickListener {
            // Validation receives the current field text at tap time; updateUI runs only when
            // validate invokes the callback.
            viewModel.validate(binding.emailEditText.text.toString()) {
                updateUI()
            }
        }

        binding.registerAction.setOnClickListener {
            val intent = createForgetResendIntentWithType()
            startActivity(intent)
        }

        binding.backButton.setOnClickListener {
            this@ForgetPasswordActivity.onBackPressed()
        }
    }

    /**
     * Sets the title text, then drops it to 12sp when the display is narrower than 500 pixels or
     * the title exceeds 32 characters, e.g. a 40-character localized title.
     */
    private fun titleTextSize() {
        val display: Display = windowManager.defaultDisplay

        binding.titleTop.apply {
            setLocalizedText(Localizer.LocalizationKey.lp_login_forgot_title.toString())
        }
        // Shrink the title on narrow screens or when the text is long
        if (display.width < 500 || findViewById<TextView>(R.id.title_top).text.length > 32) {
            findViewById<TextView>(R.id.title_top).textSize = 12F
        }
    }

    /**
     * Removing the callbacks stops LoadingHelper.isLoading from calling into this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        viewModel.showMessage.removeOnPropertyChangedCallback(displayMessage)
    }

    /**
     * Reassigning the view model and executing pending bindings pushes its current values to the
     * views immediately instead of on the next frame.
     */
    fun updateUI() {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    private fun setPropertyCallbacks() {
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        viewModel.showMessage.addOnPropertyChangedCallback(displayMessage)
    }

    /**
     * Opens AuthenticationActivity with no extras.
     */
    private fun createForgetResendIntentWithType() : Intent {
        return Intent(this, AuthenticationActivity::class.java)
    }

    fun setupLocalization() {
        binding.titleTop.setLocalizedText(Localizer.LocalizationKey.lp_login_forgot_title.toString())
        binding.emailEditText.setLocalizedHint(Localizer.LocalizationKey.legacy_iframe_registration_email_placeholder.toString())
        binding.actionButton.setLocalizedText(Localizer.LocalizationKey.lp_register_submit.toString())
        binding.registerAction.setLocalizedText(Localizer.LocalizationKey.lp_register_button)
    }
}
