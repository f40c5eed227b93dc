/*
 * Shows the post-registration screen where a not-yet-activated user can resend the activation
 * email, and waits for the account to become active. While the activity is resumed, a
 * java.util.Timer asks the view model for the profile status every 10 seconds. Once the role
 * becomes registration-not-finished, user or VIP, it opens the matching next screen and stops both
 * timers. The action button checks the typed address and asks the view model to resend. It then
 * locks itself behind a CountDownTimer whose length doubles after each completed wait. Polling and
 * the loading callback are attached in onResume and removed in onPause.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ResendEmailViewModel
import kotlinx.android.synthetic.main.activity_resend_email.*
import java.util.Timer
import java.util.TimerTask

class ResendEmailActivity : BaseActivity(), ViewModelMessageInterface {
    /**
     * Lets the view model show messages through the base activity's showMessage; onCreate
     * registers this activity as the view model's listener.
     */
    override fun showViewModelMessage(message: String) {
        this.showMessage(message)
    }

    lateinit var viewModel: ResendEmailViewModel
    /**
     * Replaced with a new Timer on every startTimer call, because a cancelled java.util.Timer
     * cannot schedule new tasks; the initial instance is never scheduled.
     */
    var timer = Timer()
    /**
     * Null until the first valid resend; onDestroy and the polling success paths cancel it when
     * present.
     */
    var resendTimer: CountDownTimer? = null
    /**
     * Minutes multiplier for the resend lockout; onFinish doubles it, so successive waits are 1,
     * 2, 4, 8 minutes and so on, starting again at 1 only when a new activity instance is created.
     */
    private var step = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resend_email)

        // viewmodel + passed data
        viewModel = ViewModelProviders.of(this).get(ResendEmailViewModel::class.java)
        viewModel.listener = this
        // Prefills the email field only when the view model already holds a profile; otherwise the
        // user types the address.
        if (viewModel.profile != null)
            emailEditText.setText(viewModel.profile?.email.toString())

        // Removes the "(%d)" placeholder from the countdown label, so before any countdown the
        // button shows the plain resend text.
        actionButton.setText(Localizer.localize(Localizer.LocalizationKey.lp_finished_resend).replace("(%d)", ""))

        // get logo
        Glide.with(this).load(viewModel.logo).into(icon)

        // setup ui listeners
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // setup loading helper listener
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        // Polling starts on every resume and stops on pause, so status checks do not keep running
        // in the background.
        this.startTimer()
        this.setupLocalization()
    }

    override fun onPause() {
        super.onPause()
        this.stopTimer()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }

    override fun onDestroy() {
        this.resendTimer?.cancel()
        super.onDestroy()
    }

    private fun setupLocalization() {
        header.setLocalizedText(Localizer.LocalizationKey.lp_finished_title.toString())
        activation_text1.setLocalizedText(Localizer.LocalizationKey.lp_finished_text.toString())
        activation_text2.setLocalizedText(Localizer.LocalizationKey.lp_finished_spam.toString())
        activation_text3.setLocalizedText(Localizer.LocalizationKey.lp_finished_check.toString())
        emailEditText.setLocalizedHint(Localizer.LocalizationKey.lp_register_email.toString())
        help_tv.setLocalizedText(Localizer.LocalizationKey.lp_support_text.toString())
        contact_tv.setLocalizedText(Localizer.LocalizationKey.lp_support_link.toString())
    }

    private fun setupListeners() {
        actionButton.setOnClickListener {
            // An invalid address never starts the countdown or the request; an alert is shown and
            // the field's background is reset instead.
            if (Methods.isValidEmail(emailEditText.text.toString())) {
                // The lockout starts before the request, so the button stays disabled even if the
                // request fails.
                this.startResendTimer()
                Methods.hideKeyboard(this)
                // resend email data
                this@ResendEmailActivity.viewModel.resendEmail(emailEditText.text.toString(), object :
                    ViewModelNetworkCallback {
                    override fun requestSuccess() {
                        // Wrapped in runOnUiThread so the success message is shown on the main
                        // thread, whichever thread invokes the callback.
                        runOnUiThread {
                            showMessage(Localizer.localize(Localizer.LocalizationKey.lp_gazo_activate))
                        }
                    }

                    override fun requestFailed(message: String) {
                        showMessage(message)
                    }
                })
            } else {
                showAlert(
                    Localizer.localize(Localizer.LocalizationKey.error),
                    Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid)
                )
                emailEditText.setBackgroundResource(R.drawable.bordered_background_white)
            }
        }

        contact_us.setOnClickListener {
            // With no profile loaded, Kotlin string concatenation writes "null" for the ID and
            // name parts of the subject.
            val subject: String =
                ServerURLConstants.currentDomainName + " / user_id:  " + viewModel.profile?.profileID + " / username: " + viewModel.profile?.name
            Methods.openWriteEmail(this, subject)
        }

    }

    private fun startTimer() {
        timer = Timer()
        // The first check runs immediately (delay 0), then every 10,000 ms on the timer's own
        // thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                this@ResendEmailActivity.viewModel.checkProfileStatus(object : ViewModelNetworkCallback {
                    override fun requestSuccess() {
                        // Registration-not-finished is tested first, so it wins over user/VIP; a
                        // profile matching neither branch, such as a still-inactive one, leaves
                        // polling running.
                        if (this@ResendEmailActivity.viewModel.profile?.isRegistrationNotFinishedRole == true) {
                            val intent = Intent(this@ResendEmailActivity, RegistrationInfoActivity::class.java)
                            startActivity(intent)
                            // Cancelling the polling timer and the resend countdown stops a second
                            // navigation on the next tick; this activity itself is not finished.
                            this@ResendEmailActivity.timer.cancel()
                            this@ResendEmailActivity.timer.purge()
                            this@ResendEmailActivity.resendTimer?.cancel()
                        } else if (this@ResendEmailActivity.viewModel.profile?.isUserRole == true || this@ResendEmailActivity.viewModel.profile?.isVIPRole == true) {
                            val intent = Intent(this@ResendEmailActivity, ContainerActivity::class.java)
                            startActivity(intent)
                            this@ResendEmailActivity.timer.cancel()
                            this@ResendEmailActivity.timer.purge()
                            this@ResendEmailActivity.resendTimer?.cancel()
                        }
                    }

                    // Failures are ignored; the next scheduled tick simply checks again.
                    override fun requestFailed(message: String) {
                    }

                })
            }
        }, 0L, (1000 * 10).toLong())
    }


    private fun stopTimer() {
        // cancel stops further ticks, and purge removes the cancelled tasks from the timer's
        // queue.
        this.timer.cancel()
        this.timer.purge()
    }

    private fun startResendTimer() {
        val milisInMinutes = (1000 * 60).toLong()
        // Runs for 60,000 ms times step and ticks each second; for example, with step 2 it runs
        // 120,000 ms and the label starts near 120 seconds.
        this.resendTimer = object : CountDownTimer(milisInMinutes * this.step, 1000) {
            override fun onTick(msUntilFinished: Long) {
                // show disabled button with the remaining seconds
                val seconds = msUntilFinished / 1000 // calculate left seconds
                actionButton.text =
                    Localizer.localize(Localizer.LocalizationKey.lp_finished_resend).replace(
                        "(%d)",
                        seconds.toInt().toString()
                    )
                // Restyled and disabled on every tick, so the button stays locked for the whole
                // countdown.
                actionButton.background = getDrawable(R.drawable.rounded_button)
                actionButton.isEnabled = false
            }

            override fun onFinish() {
                // show enabled orange button when timer finished, next wait is doubled
                step *= 2
                // Shows the resend_emails text before its "(%d)" placeholder; if the placeholder
                // is absent, the whole string is used.
                actionButton.text = Localizer.localize(Localizer.LocalizationKey.resend_emails).split("(%d)")[0]
                actionButton.background = getDrawable(R.drawable.orange_button)
                actionButton.isEnabled = true
            }

        }
        this.resendTimer?.start()
    }
}
