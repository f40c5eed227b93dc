/*
 * Sign-up screen that inflates a data-bound layout, binds a fragment-scoped SignUpViewModel and,
 * in its proceedAction override, passes the typed email and password to the view model's validate.
 * The layout is refreshed by reassigning the view model and executing pending bindings. Each
 * request outcome first calls LoadingHelper.finishLoading, then on the UI thread opens
 * RegistrationActivity, shows a dialog offering password recovery, or shows a plain error. Field
 * hints are localized again on every resume.
 */
package com.galbeto.application.fragments.newUI

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.draverel.interfaces.RegistrstionViewModelCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.ForgetPasswordActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.base.BaseAuthenticationFragment
import com.galbeto.application.databinding.FragmentSignUpBinding
import com.galbeto.application.viewmodels.newUI.SignUpViewModel
import com.pawegio.kandroid.runOnUiThread

class SignUpFragment : BaseAuthenticationFragment() {

    private lateinit var binding : FragmentSignUpBinding

    private lateinit var viewModel : SignUpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to its
        // activity, so it is kept across configuration changes of this fragment.
        viewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
        binding.viewModel = viewModel
        // Applies the binding immediately instead of on the next frame, so the returned view
        // already shows the view model's state.
        binding.executePendingBindings()

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing emailError on every keystroke removes a stale error as soon as the user
                // edits the email; rebinding then redraws the layout without it.
                viewModel.emailError = null
                binding.viewModel = viewModel
                binding.executePendingBindings()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.password.setOnEditorActionListener({ v, actionId, event ->
            if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                proceedAction()
                true
            } else {
                false
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupLocalization()
    }

    /**
     * Runs from onResume, so the hints follow the current language each time the fragment becomes
     * visible.
     */
    override fun setupLocalization() {
        super.setupLocalization()
        binding.loginBlock.hint  = Localizer.localize(Localizer.LocalizationKey.your_email)
        binding.passwordBlock.hint = Localizer.localize(Localizer.LocalizationKey.password_choose)
    }

    override fun proceedAction() {

        val email = binding.email.text.toString()

        // The lambda refreshes the layout through updateUI, while the callback object handles the
        // three request outcomes.
        viewModel.validate(email, binding.password.text.toString(), {
            updateUI()
        }, object : RegistrstionViewModelCallback {

            override fun requestSuccess() {

                LoadingHelper.finishLoading()
                // runOnUiThread puts the UI work on the main thread whatever thread the callback
                // is invoked on.
                runOnUiThread {
                    startActivity(Intent(activity, RegistrationActivity::class.java))
                }

            }

            override fun requestFailedForRegistered(message: String) {

                LoadingHelper.finishLoading()
                runOnUiThread { showRegisteredError(message) }
            }

            override fun requestFailed(message: String) {
                LoadingHelper.finishLoading()
                runOnUiThread { showError(message) }
            }
        })
    }

    /**
     * Builds a two-button dialog for the already-registered outcome, using the message supplied by
     * the callback.
     */
    fun showRegisteredError(error: String) {

        val builder = AlertDialog.Builder(context)
        builder.setMessage(error)

        // lateinit lets the listener, which is created before the dialog exists, refer to it. It
        // is assigned before show(), so the negative button can always dismiss it.
        lateinit var alertDialog: AlertDialog

        // Positive button opens password recovery, negative closes the dialog
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    val intent = Intent(activity, ForgetPasswordActivity::class.java)
                    // The typed email is passed under the key "email" so the recovery screen can
                    // receive it.
                    intent.putExtra("email", binding.email.text.toString())
                    startActivity(intent)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    alertDialog.dismiss()
                }
            }
        }

        builder.setPositiveButton(Localizer.localize(Localizer.LocalizationKey.restore), listener)
        builder.setNegativeButton(Localizer.localize(Localizer.LocalizationKey.member_base_profile_report_close), listener)

        val dialog = builder.create()
        alertDialog = dialog
        dialog.show()
    }

    /**
     * Uses the same rebind-and-execute pattern as the email watcher, so new view-model state
     * appears at once.
     */
    private fun updateUI() {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
