/*
 * Runs a three-step sign-up screen: the user picks their own gender, then the gender they are
 * looking for, then enters an email that MainViewModel registers. The current step is whichever of
 * three LinearLayouts is visible. The continue button and back handler read that visibility,
 * cross-fade to the neighbouring step and move the progress bar. The isStepFading flag is shared
 * by the fade helper and both handlers, and it blocks navigation while a fade runs. Registration
 * results come back through a callback whose handlers post dialogs to the UI thread.
 */
package com.galbeto.application.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draverel.interfaces.RegistrstionViewModelCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.LollipopFixedWebView
import com.draverel.utils.ServerURLConstants
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.adapters.GenderType
import com.galbeto.application.adapters.GendersAdapter
import com.galbeto.application.adapters.GendersDataSource
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityMainBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.MainViewModel

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Set true when a fade-out starts and cleared when it ends, so taps and back presses during
     * that time are ignored. Without it, two transitions could overlap and leave two steps
     * showing.
     */
    private var isStepFading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        setContentView(R.layout.activity_main)

        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        binding.versionTv.text = this.resources.getString(R.string.app_version, "1.7(0.2)")


        // The logo binding variable is read from the view model once here; executePendingBindings
        // at the end of onCreate applies it right away instead of on the next frame.
        with(binding) {
            logo = viewModel.logo
        }
        // The email field and all click listeners are wired before updateUI fills the first step's
        // gender grid, so the screen is interactive as soon as it is shown.
        setupEditText()
        setClickListeners()
        updateUI()
        setupLocalization()
        binding.executePendingBindings()

    }

    override fun onResume() {
        super.onResume()
        // The loading callback is attached only while the activity is resumed; onPause removes the
        // same instance, so the two calls must stay paired.
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
    }

    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }


    // Back only steps backwards through the registration screens
    override fun onBackPressed() {
        // A back press during a fade is dropped, the same as a continue tap.
        if (isStepFading) return
        // On the first step neither branch matches, so the press is consumed and the activity
        // stays open.
        if (findViewById<LinearLayout>(R.id.preferredGenderLayout).visibility == View.VISIBLE) {
            decreaseProgress()
            showMyGenderLayout()
        } else if (findViewById<LinearLayout>(R.id.emailLayout).visibility == View.VISIBLE) {
            decreaseProgress()
            showPreferredGenderLayoutFromEmail()
        }
    }

    fun setupLocalization() {

        with(binding) {
            header.setLocalizedText(Localizer.LocalizationKey.lp_register_gender)
            searchHeader.setLocalizedText(Localizer.LocalizationKey.lp_register_search)
            emailHeader.setLocalizedText(Localizer.LocalizationKey.lp_errors_emptylogin)
            emailEditText.setLocalizedHint(Localizer.LocalizationKey.legacy_iframe_registration_email_placeholder)
            buttonText.setLocalizedText(Localizer.LocalizationKey.lp_register_submit)
            bottomTv.setLocalizedText(Localizer.LocalizationKey.lp_login_text)
            loginTv.setLocalizedText(Localizer.LocalizationKey.lp_login_link)

            privacy.setLocalizedText(Localizer.LocalizationKey.member_base_privacy_title)
            terms.setLocalizedText(Localizer.LocalizationKey.member_base_agb_title)

        }
    }

    /**
     * Gaining focus resets the field to the plain border, which undoes the red border that
     * registerPressed sets for an invalid email.
     */
    private fun setupEditText() {
        findViewById<EditText>(R.id.emailEditText).setOnFocusChangeListener { _, focus ->
            if (focus) {
                findViewById<EditText>(R.id.emailEditText).setBackgroundResource(R.drawable.bordered_background)
            }
        }
        // The keyboard's Done action submits just like the continue button; returning false leaves
        // the action unconsumed, so the IME still does its default handling.
        findViewById<EditText>(R.id.emailEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                registerPressed()
            false
        }
    }

    private fun setClickListeners() {
        findViewById<ImageButton>(R.id.continueButton).setOnClickListener {
            if (isStepFading) return@setOnClickListener
            // Continue dispatches on the visible step: step one goes to step two, step two goes to
            // step three, and step three submits.
            if (findViewById<LinearLayout>(R.id.myGenderLayout).visibility == View.VISIBLE) {
                // The preferred-gender grid gets a new adapter and layout manager each time step
                // two is entered from step one.
                setPreferredGenderRecycler()
                showPreferredGenderLayoutFromMyGender()
                increaseProgress()
            } else if (findViewById<LinearLayout>(R.id.preferredGenderLayout).visibility == View.VISIBLE) {
                showEmailLayout()
                increaseProgress()
            } else if (findViewById<LinearLayout>(R.id.emailLayout).visibility == View.VISIBLE) {
                registerPressed()
            }
        }

        findViewById<LinearLayout>(R.id.signInButton).setOnClickListener {

            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        }

        findViewById<TextView>(R.id.terms).setOnClickListener {
            // The path is appended to ServerURLConstants.startUrl, so "/terms" loads startUrl +
            // "/terms" inside the overlay.
            showWebViewFor("/terms")
        }
        findViewById<TextView>(R.id.privacy).setOnClickListener {
            showWebViewFor("/privacy")
        }

        // Closing only hides the overlay; the web view keeps its last page until showWebViewFor
        // loads another.
        findViewById<TextView>(R.id.closeWeb).setOnClickListener {
            findViewById<RelativeLayout>(R.id.webContainer).visibility = View.GONE

        }
    }

    private fun showWebViewFor(url: String) {
        findViewById<RelativeLayout>(R.id.webContainer).visibility = View.VISIBLE
        // Setting a plain WebViewClient makes link taps load inside this view instead of handing
        // them to an external browser.
        findViewById<LollipopFixedWebView>(R.id.webView).webViewClient = WebViewClient()
        findViewById<LollipopFixedWebView>(R.id.webView).loadUrl(ServerURLConstants.startUrl + url)

    }

    /**
     * Fades fadeOutView to alpha 0 over 300 ms, then makes fadeInView visible and fades it to
     * alpha 1 over another 300 ms, about 600 ms in total. isStepFading is cleared when the
     * fade-out ends, so the next step can begin while the fade-in is still running.
     */
    private fun animateViewsAlpha(fadeInView: View, fadeOutView: View) {
        var alphaFadeOut = 0f
        isStepFading = true
        fadeOutView.animate().alpha(alphaFadeOut)
            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadeInView.visibility = View.VISIBLE
                    // Clearing the listener matters because a view's animator keeps its last
                    // listener. A view that was faded out earlier would otherwise rerun that end
                    // callback and hide itself again.
                    fadeInView.animate().alpha(1f).setDuration(300)
                        .setListener(null)
                    // INVISIBLE rather than GONE keeps the old step's layout space, so the
                    // container does not resize between steps.
                    fadeOutView.visibility = View.INVISIBLE
                    isStepFading = false
                }
            })
    }

    private fun showMyGenderLayout() {
        animateViewsAlpha(
            findViewById<LinearLayout>(R.id.myGenderLayout),
            findViewById<LinearLayout>(R.id.preferredGenderLayout)
        )
    }

    private fun showPreferredGenderLayoutFromMyGender() {
        animateViewsAlpha(
            findViewById<LinearLayout>(R.id.preferredGenderLayout),
            findViewById<LinearLayout>(R.id.myGenderLayout)
        )
    }

    private fun showPreferredGenderLayoutFromEmail() {
        animateViewsAlpha(
            findViewById<LinearLayout>(R.id.preferredGenderLayout),
            findViewById<LinearLayout>(R.id.emailLayout)
        )
    }

    private fun showEmailLayout() {
        animateViewsAlpha(
            findViewById<LinearLayout>(R.id.emailLayout),
            findViewById<LinearLayout>(R.id.preferredGenderLayout)
        )
    }

    /**
     * Focus is cleared and the keyboard hidden before validation. The red border is set afterwards
     * and stays until the field regains focus.
     */
    private fun registerPressed() {
        findViewById<EditText>(R.id.emailEditText).clearFocus()
        Methods.hideKeyboard(this)
        if (Methods.isValidEmail(findViewById<EditText>(R.id.emailEditText).text.toString())) {
            viewModel.register(
                findViewById<EditText>(R.id.emailEditText).text.toString(),
                object : RegistrstionViewModelCallback {
                    override fun requestSuccess() {
                        showSuccessDialog()
                    }

                    override fun requestFailed(message: String) {
                        showFailDialog(message, false)
                    }

                    // An already-registered email gets a dialog offering recovery instead of the
                    // plain error.
                    override fun requestFailedForRegistered(message: String) {
                        showFailDialog(message, true)
                    }

                })
        } else {
            showAlert(
                Localizer.localize(Localizer.LocalizationKey.error),
                Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid)
            )
            findViewById<EditText>(R.id.emailEditText).setBackgroundResource(R.drawable.bordered_background_red)
        }
    }


    /**
     * Tags the intent with type "forget" for ForgetResendActivity.
     */
    private fun createForgetResendIntentWithType(): Intent {
        return Intent(this, ForgetResendActivity::class.java).apply {
            putExtra(
                "type",
                "forget"
            )
        }
    }

    /**
     * The column count equals viewModel.gendersCount, so single-span items fit in one row; with 3
     * genders the grid has 3 columns and one row.
     */
    private fun createGridLayoutManager() =
        GridLayoutManager(this, viewModel.gendersCount, LinearLayoutManager.VERTICAL, false)

    private fun createAdapter(genderType: GenderType): GendersAdapter {
        return GendersAdapter(
            this,
            GendersDataSource.instance,
            genderType
        )
    }

    /**
     * One forward step adds 1 and one back step subtracts 1; ProgressBar clamps the value to its
     * own range.
     */
    private fun increaseProgress() {
        val registrationProgress = findViewById<ProgressBar>(R.id.registrationProgress)
        registrationProgress.progress = registrationProgress.progress + 1
    }

    private fun decreaseProgress() {
        val registrationProgress = findViewById<ProgressBar>(R.id.registrationProgress)
        registrationProgress.progress = registrationProgress.progress - 1
    }


    private fun goToNext() {
        startActivity(
            Intent(
                this,
                ResendEmailActivity::class.java
            )
        )
    }

    private fun updateUI() {
        setMyGenderRecycler()
    }

    /**
     * When isRegistered is true, a dialog offers Restore, which opens the forgot-password flow, or
     * Close. When it is false, the message goes to showError.
     */
    private fun showFailDialog(error: String, isRegistered: Boolean) {
        runOnUiThread {
            hideLoading()
            if (isRegistered) {

                // lateinit lets the click listener refer to the dialog before it is built; the
                // listener can only fire after create and show have run.
                lateinit var dialog: AlertDialog

                val builder = AlertDialog.Builder(this)
                builder.setMessage(error)

                val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> startActivity(
                            createForgetResendIntentWithType()
                        )

                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                            hideLoading()
                        }
                    }
                }
                builder.setPositiveButton(
                    Localizer.localize(Localizer.LocalizationKey.restore),
                    dialogClickListener
                )
                builder.setNegativeButton(
                    Localizer.localize(Localizer.LocalizationKey.member_base_profile_report_close),
                    dialogClickListener
                )
                dialog = builder.create()
                dialog.show()
            } else {
                showError(error)
            }

        }
    }

    /**
     * A successful registration hides the loading state and opens ResendEmailActivity.
     */
    private fun showSuccessDialog() {
        runOnUiThread {
            hideLoading()
            goToNext()
        }
    }

    /**
     * The first step's grid is built once, from updateUI during onCreate.
     */
    private fun setMyGenderRecycler() {
        findViewById<RecyclerView>(R.id.myGenderRecycler).adapter = createAdapter(GenderType.MyGender)
        findViewById<RecyclerView>(R.id.myGenderRecycler).layoutManager = createGridLayoutManager()
    }

    private fun setPreferredGenderRecycler() {
        findViewById<RecyclerView>(R.id.preferredGenderRecycler).adapter = createAdapter(GenderType.PreferredGender)
        findViewById<RecyclerView>(R.id.preferredGenderRecycler).layoutManager = createGridLayoutManager()
    }

}
