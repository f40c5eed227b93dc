/*
 * Builds and shows an alert that asks the user to accept the terms and privacy policy. The alert
 * can't be cancelled with the back key or an outside tap. The terms and privacy labels open web
 * intents. Allow calls callback.termsAccepted and then dismisses the alert. Deny dismisses it
 * without calling back. binding is assigned in showTermsAlert before setupLocalization and
 * setupListeners run, and those helpers rely on that order.
 */
package com.galbeto.application.views

import android.app.Activity
import android.graphics.Paint
import androidx.appcompat.app.AlertDialog
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.AlertAcceptTermsBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText

class TermsComplianceAlertView(val activity: Activity, val callback: TermsDialogInterface) {

    lateinit var binding: AlertAcceptTermsBinding


    fun showTermsAlert() {
        val builder = AlertDialog.Builder(activity)
        binding = AlertAcceptTermsBinding.inflate(activity.layoutInflater)
        builder.setView(binding.root)

        val termsAndPrivacyAcceptDialog = builder.create()
        // A transparent window background lets the inflated layout supply the alert's visible
        // shape.
        termsAndPrivacyAcceptDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        setupLocalization()
        setupListeners()

        binding.allowButton.setOnClickListener {
            callback.termsAccepted()
            termsAndPrivacyAcceptDialog.dismiss()
        }

        binding.denyButton.setOnClickListener {
            termsAndPrivacyAcceptDialog.dismiss()
        }

        // Underlining marks the two labels that open pages when tapped.
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.terms.paintFlags = binding.terms.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // With both flags off, only Allow or Deny can close the alert.
        termsAndPrivacyAcceptDialog.setCanceledOnTouchOutside(false)
        termsAndPrivacyAcceptDialog.setCancelable(false)
        termsAndPrivacyAcceptDialog.show()
    }


    private fun setupLocalization()
    {
        binding.alertTitle.setLocalizedText(Localizer.LocalizationKey.accept_terms)

        binding.privacy.setLocalizedText(Localizer.LocalizationKey.member_base_privacy_title)
        binding.terms.setLocalizedText(Localizer.LocalizationKey.member_base_agb_title)
        binding.andTv.setLocalizedText(Localizer.LocalizationKey.and_txt)
        binding.termsText.setLocalizedText(Localizer.LocalizationKey.auth_description)

        binding.allowButton.setLocalizedText(Localizer.LocalizationKey.accept)
        binding.denyButton.setLocalizedText(Localizer.LocalizationKey.decline)
    }


    private fun setupListeners()
    {
        binding.terms.setOnClickListener {
            // The second argument tells Methods.prepareTermsAndPrivacyWebIntent which page the
            // intent is for.
            activity.startActivity(Methods.prepareTermsAndPrivacyWebIntent(activity, "terms"))
        }

        binding.privacy.setOnClickListener {
            activity.startActivity(Methods.prepareTermsAndPrivacyWebIntent(activity, "privacy"))
        }
    }
}
