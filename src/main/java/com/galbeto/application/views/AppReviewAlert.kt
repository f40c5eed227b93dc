/*
 * Shows one step of an app-review prompt as soon as an AppReviewAlert is constructed, choosing the
 * step from the AppReviewStage passed in. Four of the stages inflate their own layout into a
 * non-cancelable AlertDialog, fill its texts through Localizer keys, and wire each button to
 * report an AppReviewDialogAction to the callback before dismissing. Only one of those buttons
 * also sends typed feedback text. The Google stage has no dialog of its own; it runs the Play
 * in-app review flow and reports Allow when that ends. The callback is the only output, so the
 * caller decides what comes next and builds a new AppReviewAlert for the next stage.
 */
package com.galbeto.application.views

import android.app.Activity
import android.graphics.Paint
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draverel.CodeBaseConfig
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.helpers.AppReviewStage
import com.galbeto.application.helpers.setLocalizedText
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The activity supplies the dialog context and layout inflater, and must stay alive while a dialog
 * is showing. The callback gets the chosen action and a details string, which is null for every
 * button except the Negative stage's send button.
 */
class AppReviewAlert(
        val activity: Activity,
        viewType: AppReviewStage,
        val callback: (AppReviewDialogAction, details : String?) -> Unit
    ) {

    /**
     * Constructing the object is what shows the prompt; there is no separate show call.
     */
    init {
        // Any stage not listed here takes the empty branch, so nothing is shown and the callback
        // is never called.
        when (viewType) {
            AppReviewStage.Chooser -> showChooser()
            AppReviewStage.Positive -> showPositive()
            AppReviewStage.Google -> showPositiveGoogle()
            AppReviewStage.Negative -> showNegative()
            AppReviewStage.NegativeFinish -> showNegativeEnd()
            else -> {}
        }
    }

    private fun showChooser() {
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogView = activity.layoutInflater.inflate(R.layout.alert_app_review_chooser, null)
        dialogBuilder.setView(dialogView)

        // Only a support prefix exactly equal to "zeniors" selects appReviewChooserTitle; every
        // other prefix selects the alternative title key.
        val title = if (CodeBaseConfig.supportPrefix == "zeniors"){
            Localizer.LocalizationKey.appReviewChooserTitle
        } else {
            Localizer.LocalizationKey.appReviewChooserTitleFlirtfox
        }

        val titleTv = dialogView.findViewById<TextView>(R.id.alertTitle)
        titleTv.setLocalizedText(title)
        val message = dialogView.findViewById<TextView>(R.id.alertMessage)
        message.setLocalizedText(Localizer.LocalizationKey.appReviewChooserMessage1)
        val message2 = dialogView.findViewById<TextView>(R.id.alertMessageDescription)
        message2.setLocalizedText(Localizer.LocalizationKey.appReviewChooserMessage2)
        val messageAllow = dialogView.findViewById<TextView>(R.id.allow_button)
        messageAllow.setLocalizedText(Localizer.LocalizationKey.yes)
        val messageDeny = dialogView.findViewById<TextView>(R.id.deny_button)
        messageDeny.setLocalizedText(Localizer.LocalizationKey.no)
        val messageNotNOw = dialogView.findViewById<TextView>(R.id.alertMessageNotNow)
        messageNotNOw.setLocalizedText(Localizer.LocalizationKey.appReviewMessageNotNow)


        // Underlines the not-now text so it reads as a link rather than a button.
        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        // The dialog is created before the click listeners are set because each listener captures
        // alertDialog in order to dismiss it.
        val alertDialog = dialogBuilder.create()
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog background behind it.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Each listener reports its action first and dismisses afterwards, so the callback runs
        // while the dialog is still on screen.
        dialogView.findViewById<TextView>(R.id.allow_button).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Allow, null)
            alertDialog.dismiss()
        }

        dialogView.findViewById<TextView>(R.id.deny_button).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Deny, null)
            alertDialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).setOnClickListener {
            callback.invoke(AppReviewDialogAction.NotNow, null)
            alertDialog.dismiss()
        }

        // With both flags off, back presses and taps outside the dialog are ignored, so the dialog
        // can only close through a button, and every button reports an action.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * This is the follow-up to a positive answer. The main button reports Allow and the underlined
     * no-thanks link reports Deny; this stage has no NotNow.
     */
    private fun showPositive() {
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogView = activity.layoutInflater.inflate(R.layout.alert_app_review_chooser_positive, null)
        dialogBuilder.setView(dialogView)

        val titleTv = dialogView.findViewById<TextView>(R.id.alertTitle)
        titleTv.setLocalizedText(Localizer.LocalizationKey.thank_you)
        val message = dialogView.findViewById<TextView>(R.id.alertMessage)
        message.setLocalizedText(Localizer.LocalizationKey.appReviewPositiveMessage)
        val messageAllow = dialogView.findViewById<TextView>(R.id.allow_button)
        messageAllow.setLocalizedText(Localizer.LocalizationKey.appReviewPositiveButton)
        val messageNotNOw = dialogView.findViewById<TextView>(R.id.alertMessageNotNow)
        messageNotNOw.setLocalizedText(Localizer.LocalizationKey.appReviewNoThanks)

        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.findViewById<TextView>(R.id.allow_button).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Allow, null)
            alertDialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Deny, null)
            alertDialog.dismiss()
        }

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * This stage collects free-text feedback. The send button passes the field's current text as
     * details, which is an empty string if nothing was typed; no-thanks reports Deny with null.
     */
    private fun showNegative() {
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogView = activity.layoutInflater.inflate(R.layout.alert_app_review_chooser_negative, null)
        dialogBuilder.setView(dialogView)

        val titleTv = dialogView.findViewById<TextView>(R.id.alertTitle)
        titleTv.setLocalizedText(Localizer.LocalizationKey.appReviewNegativeTitle)

        // The layout's alertMessage view must be an EditText here, or this cast throws.
        val feedbackInput = dialogView.findViewById<TextView>(R.id.alertMessage) as EditText
        feedbackInput.setLocalizedHint(Localizer.LocalizationKey.appReviewNegativeHint.toString())
        // Clearing the field leaves only the hint visible when the dialog opens.
        feedbackInput.setText(null)

        val messageAllow = dialogView.findViewById<TextView>(R.id.allow_button)
        messageAllow.setLocalizedText(Localizer.LocalizationKey.appReviewSendFeedback)
        val messageNotNOw = dialogView.findViewById<TextView>(R.id.alertMessageNotNow)
        messageNotNOw.setLocalizedText(Localizer.LocalizationKey.appReviewNoThanks)

        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.findViewById<TextView>(R.id.allow_button).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Allow, feedbackInput.text.toString())
            alertDialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Deny, null)
            alertDialog.dismiss()
        }

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * This is the closing acknowledgement after negative feedback. It has a single underlined
     * link, labelled from the overlay_cbm_howto_close key, that reports Deny.
     */
    private fun showNegativeEnd() {
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogView = activity.layoutInflater.inflate(R.layout.alert_app_review_chooser_negative_end, null)
        dialogBuilder.setView(dialogView)

        val titleTv = dialogView.findViewById<TextView>(R.id.alertTitle)
        titleTv.setLocalizedText(Localizer.LocalizationKey.thank_you)
        val message = dialogView.findViewById<TextView>(R.id.alertMessage)
        message.setLocalizedText(Localizer.LocalizationKey.appReviewNegativeMessage)

        val messageNotNOw = dialogView.findViewById<TextView>(R.id.alertMessageNotNow)
        messageNotNOw.setLocalizedText(Localizer.LocalizationKey.overlay_cbm_howto_close)

        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.alertMessageNotNow).setOnClickListener {
            callback.invoke(AppReviewDialogAction.Deny, null)
            alertDialog.dismiss()
        }

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }


    /**
     * requestReviewFlow fetches a ReviewInfo asynchronously, and launchReviewFlow needs that
     * object to show the Play review sheet. The API does not tell the app whether the user
     * actually rated it. For that reason, both a finished flow and a failed request report Allow
     * with null details, and the caller cannot tell the two cases apart.
     */
    private fun showPositiveGoogle() {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // No matter the result, we continue our app flow.

                    callback.invoke( AppReviewDialogAction.Allow, null)
                }
            } else {
                callback.invoke( AppReviewDialogAction.Allow, null)
            }
        }
    }


}
