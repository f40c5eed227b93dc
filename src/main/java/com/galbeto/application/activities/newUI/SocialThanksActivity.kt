/*
 * A thank-you screen: it sets localized texts, shows the Facebook icon, and on continue passes the
 * incoming social user on to RegistrationFromSocialActivity. Nothing here finishes it, so it stays
 * in the back stack.
 */
package com.galbeto.application.activities.newUI

import android.content.Intent
import android.os.Bundle
import com.draverel.dataSource.RegistrationStorage
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivitySocialThanksBinding
import com.galbeto.application.helpers.setLocalizedText

/**
 * Shown after a Facebook sign-up accepted the terms; continue opens the social registration with
 * the same "socialUser" extra.
 */
class SocialThanksActivity : BaseActivity() {
    private lateinit var binding: ActivitySocialThanksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySocialThanksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.socialIcon.setImageResource(R.drawable.fb_icon)
        binding.activityTitle.setLocalizedText(Localizer.LocalizationKey.thank_you)
        binding.messageTitle.setLocalizedText(Localizer.LocalizationKey.thank_you_message_title)
        binding.messageDescription.setLocalizedText(Localizer.LocalizationKey.thank_you_message_description)
        binding.continueButton.setLocalizedText(Localizer.LocalizationKey.continue_btn)
        binding.continueButton.setOnClickListener {
            val next = Intent(this, RegistrationFromSocialActivity::class.java)
            // The extra is copied as it is. If it is missing, null is put and the next screen gets
            // no user.
            next.putExtra("socialUser", intent.getSerializableExtra("socialUser"))
            // The storage is cleared on every tap, before registration starts, so values left from
            // an earlier sign-up do not carry into this one.
            RegistrationStorage.clearData()
            startActivity(next)
        }
    }
}
