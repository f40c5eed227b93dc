/*
 * Runs the login screen: it binds the layout to a LoginViewModel, submits the typed credentials
 * and sends the user to a next screen chosen from the loaded profile. onCreate inflates the
 * layout, gets the view model and registers two property callbacks. One shows the view model's
 * error message whenever its showMessage flag turns true. The other shows or hides a loading
 * overlay from the shared LoadingHelper.isLoading flag, and each time loading ends it calls
 * handleUserLogin, which picks a destination, unregisters both callbacks and starts that activity.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.ChangePasswordActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityLoginBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.LoginViewModel

class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel

    /**
     * Sets showMessage back to false after showing the error, because ObservableBoolean notifies
     * only when its value changes, so a later true would otherwise not fire again; the false it
     * sets also re-enters this callback but does nothing there. Rebinding the view model and
     * flushing updates the bound views at once.
     */
    private val displayMessage = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if ((sender as ObservableBoolean).get()) {
                runOnUiThread {
                    showError(viewModel.errorMessage)
                    viewModel.showMessage.set(false)
                    binding.viewModel = viewModel
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Each change of isLoading to false hides the overlay and runs handleUserLogin, which does
     * nothing while profile is still null, such as after a failed login, so the user stays on this
     * screen.
     */
    override val handleLoading: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    showLoading(this@LoginActivity)
                } else {
                    hideLoading()
                    handleUserLogin()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the views are inflated with it.
        setTheme(R.style.AppTheme)

        this@LoginActivity.binding = DataBindingUtil.setContentView(
            this@LoginActivity,
            R.layout.activity_login
        )
        viewModel =
            ViewModelProviders.of(this@LoginActivity).get(LoginViewModel::class.java)
        // The app_version format string is filled with a fixed literal.
        binding.versionTv.text = this@LoginActivity.resources.getString(
            R.string.app_version,
            "17002"
        )
        binding.viewModel = viewModel

        // Callbacks and listeners are attached before the first binding flush, so state the view
        // model sets from then on reaches this screen.
        setPropertyCallbacks()
        setFieldFocusListeners()
        setOnClickListeners()
        setupLocalization()

        binding.executePendingBindings()
    }

    fun setupLocalization() {
        binding.header.setLocalizedText(Localizer.LocalizationKey.lp_login_title)
        binding.emailEditText.setLocalizedHint(Localizer.LocalizationKey.legacy_iframe_registration_email_placeholder)
        binding.passwordEditText.setLocalizedHint(Localizer.LocalizationKey.legacy_iframe_registration_password_placeholder)
        binding.loginButton.setLocalizedText(Localizer.LocalizationKey.lp_login_button)
        binding.forgetPasswordButton.setLocalizedText(Localizer.LocalizationKey.lp_login_forgot_button)
        binding.registerButton.setLocalizedText(Localizer.LocalizationKey.lp_register_button)
    }

    /**
     * Branches are checked in order and the first match wins, with SplashActivity as the fallback.
     * A profile flagged as both user role and registration not finished goes to
     * RegistrationInfoActivity. A female-validation-banned profile reaches ContainerActivity only
     * with genderId 2; otherwise, with no other flag set, it gets SplashActivity.
     */
    private fun handleUserLogin() {
        if (viewModel.profile != null) {
            var intent = Intent(this, SplashActivity::class.java)
            when {
                viewModel.profile?.isRegistrationNotFinishedRole!! || viewModel.profile?.isValidationRejectedRole!! -> {
                    intent = Intent(this, RegistrationInfoActivity::class.java)
                }
                viewModel.profile?.isNotActivatedRole!! -> {
                    intent = Intent(this, ResendEmailActivity::class.java)
                }
                viewModel.profile?.isForgotPasswordRole!! -> {
                    intent = Intent(this, ChangePasswordActivity::class.java)
                }
                viewModel.profile?.isUserRole!! || viewModel.profile?.isVIPRole!! || (viewModel.profile?.isFemaleValidationBannedRole!! && viewModel.profile?.profile?.genderId == 2) -> {
                    intent = Intent(this, ContainerActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts ContainerActivity in a fresh task, so Back
                    // cannot return to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            // Remove All callbacks
            viewModel.showMessage.removeOnPropertyChangedCallback(displayMessage)
            // isLoading lives outside this activity, so leaving the callback attached would let
            // later loading changes on other screens run handleUserLogin again.
            LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
            startActivity(intent)
        }
    }

    private fun setPropertyCallbacks() {
        viewModel.showMessage.addOnPropertyChangedCallback(displayMessage)
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
    }

    private fun setFieldFocusListeners() {
        // Focusing a field clears its highlight flag, which removes the error styling as soon as
        // the user goes back to it.
        findViewById<EditText>(R.id.emailEditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.shouldHighlightEmail.set(false)
            }
        }

        findViewById<EditText>(R.id.passwordEditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.shouldHighlightPassword.set(false)
            }
        }
    }


    private fun setOnClickListeners() {
        findViewById<Button>(R.id.loginButton).setOnClickListener {
            // Clearing focus first takes focus off the fields. Both values are read at click time
            // and passed as plain strings.
            window.decorView.clearFocus()
            viewModel.login(
                findViewById<EditText>(R.id.emailEditText).text.toString(),
                findViewById<EditText>(R.id.passwordEditText).text.toString()
            )
        }

        findViewById<TextView>(R.id.registerButton).setOnClickListener {
            // Registration opens MainActivity in a new, cleared task, so this login screen is
            // removed from the back stack.
            val intent = Intent(this@LoginActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.forgetPasswordButton).setOnClickListener {
            startActivity(createForgetResendIntentWithType())
        }
    }

    /**
     * The destination gets a type extra with the value forget.
     */
    private fun createForgetResendIntentWithType(): Intent {
        val intent = Intent(this, ForgetResendActivity::class.java)
        intent.putExtra("type", "forget")
        return intent
    }
}
