/*
 * Runs one screen that either asks for a password reminder or resends a confirmation email for the
 * typed address, with the mode picked from the "type" intent extra. The action button passes the
 * field's text to the view model. The result comes back through two observable callbacks. The
 * shared LoadingHelper.isLoading flag drives the spinner and, when it turns false with no error
 * message, a follow-up step. The view model's showMessage flag triggers the error display.
 * setPropertyCallbacks attaches both callbacks during creation, and the loading one is detached
 * and reattached around pause and resume.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.draverel.models.UserResponseModel
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ForgetResendViewModel

class ForgetResendActivity : BaseActivity() {
    /**
     * Defaults to forgot-password mode, which stays in effect when the extra is missing or
     * unrecognized.
     */
    private var type: ActivityType = ActivityType.ForgetPassword
    private lateinit var viewModel: ForgetResendViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.setTheme(R.style.Theme_Design_Light)
        setContentView(R.layout.activity_forget_resend)
        // The ViewModel is scoped to this activity, so its profile, logo and message state survive
        // configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(ForgetResendViewModel::class.java)
        // Screen mode comes from the "type" extra; anything else closes the screen
        when(intent.getStringExtra("type")) {
            "forget" -> type = ActivityType.ForgetPassword
            "resend" -> type = ActivityType.ResendEmail
            else -> {
                onBackPressed()
            }
        }
        // Prefills the email field only when the view model already holds a profile; otherwise the
        // field starts empty with its hint.
        if (viewModel.profile != null) {
            findViewById<EditText>(R.id.emailEditText).setText(viewModel.profile?.email.toString())
        }
        updateButton()
        setPropertyCallbacks()
        // Reads the field at click time and hands it to the view model call matching the mode; the
        // outcome arrives later through the loading and message callbacks, not as a return value.
        findViewById<Button>(R.id.actionButton).setOnClickListener {
            if (type == ActivityType.ResendEmail) {
                viewModel.resendEmail(findViewById<EditText>(R.id.emailEditText).text.toString())
            } else {
                viewModel.remindPassword(findViewById<EditText>(R.id.emailEditText).text.toString())
            }
        }
        Glide.with(this)
            .load(viewModel.logo)
            .into(findViewById<ImageView>(R.id.topLogo))

        // Opens MainActivity via createForgetResendIntentWithType without finishing this screen.
        findViewById<TextView>(R.id.registerAction).setOnClickListener {
            createForgetResendIntentWithType().also {
                startActivity(it)
            }
        }
        setupLocalization()
    }

    override fun onResume() {
        super.onResume()
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
    }

    override fun onPause() {
        super.onPause()
        // Detaches only the loading callback, which onResume attaches again; the showMessage
        // callback stays registered until destroy.
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }

    override fun onDestroy() {
        viewModel.showMessage.removeOnPropertyChangedCallback(displayMessage)
        super.onDestroy()
    }

    /**
     * Applies localized strings by key; the header uses the forgot-password title in both modes.
     */
    fun setupLocalization() {
        findViewById<TextView>(R.id.header).setLocalizedText(Localizer.LocalizationKey.lp_login_forgot_title.toString())
        findViewById<EditText>(R.id.emailEditText).setLocalizedHint(Localizer.LocalizationKey.legacy_iframe_registration_email_placeholder.toString())
        findViewById<Button>(R.id.actionButton).setLocalizedText(Localizer.LocalizationKey.lp_register_submit.toString())
        findViewById<TextView>(R.id.registerAction).setLocalizedText(Localizer.LocalizationKey.lp_register_button.toString())
    }

    private fun setPropertyCallbacks() {
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        viewModel.showMessage.addOnPropertyChangedCallback(displayMessage)
    }


    /**
     * Overrides the base activity's loading callback. A true value shows the spinner. A false
     * value means a request ended, and only an empty errorMessage leads to a follow-up. A profile
     * whose role is REGISTRATION_NOT_FINISHED goes to RegistrationInfoActivity; otherwise a
     * success text matching the mode is shown. With a non-empty errorMessage it only hides the
     * spinner and leaves the error to displayMessage.
     */
    override val handleLoading: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if ((sender as ObservableBoolean).get()) {
                showLoading(this@ForgetResendActivity)
            }
            else {
                hideLoading()
                if (viewModel.errorMessage == "") {
                    if (viewModel.profile?.status?.role == UserResponseModel.Role.REGISTRATION_NOT_FINISHED) {
                        Intent(this@ForgetResendActivity, RegistrationInfoActivity::class.java).also {
                            startActivity(it)
                        }
                    }
                    else if (type == ActivityType.ResendEmail) {
                        // Posted to the UI thread because observable callbacks run on whichever
                        // thread changed the shared flag.
                        runOnUiThread {
                            showMessage(Localizer.localize(Localizer.LocalizationKey.link_resent.toString()))
                        }
                    }
                    else {
                        runOnUiThread {
                            showMessage(Localizer.localize(Localizer.LocalizationKey.lp_errors_forgotsent.toString()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when showMessage becomes true: it shows errorMessage, hides the spinner and resets
     * the flag to false. The reset fires this callback again, and the get() check ignores it,
     * which leaves the flag ready for the next error.
     */
    private val displayMessage = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if ((sender as ObservableBoolean).get()) {
                runOnUiThread {
                    showError(viewModel.errorMessage)
                    hideLoading()
                    viewModel.showMessage.set(false)
                }
            }
        }
    }

    /**
     * Sets the button to the submit label regardless of mode, so both modes share one label.
     */
    private fun updateButton() {
        findViewById<Button>(R.id.actionButton).setLocalizedText(Localizer.LocalizationKey.lp_register_submit.toString())
    }

    /**
     * Builds a plain intent for MainActivity with no extras; the current mode is not passed along.
     */
    private fun createForgetResendIntentWithType(): Intent {
        return Intent(this, MainActivity::class.java)
    }
}
