/*
 * Builds the sign-in buttons shown to the user. Each entry pairs a localized label with an icon, a
 * background selector, a text color and the action to run when tapped.
 */
package com.draverel.models

import android.graphics.Color
import com.draverel.R
import com.draverel.utils.Localizer

class SocialNetworkUIHelper {
    companion object {
        /**
         * Returns a new list on each call, ordered Google, Facebook, email, with labels localized
         * at call time; HUAWEI has no entry.
         */
        fun list(): List<SocialNetworkUIModel> {
            val res = mutableListOf<SocialNetworkUIModel>()
            res.add(SocialNetworkUIModel(Localizer.localize(Localizer.LocalizationKey.continue_google),
                    R.drawable.google_icon,
                    R.drawable.google_button_selector,
                    Color.BLACK,
                    SocialNetworkUIModelAction.GOOGLE))
            res.add(SocialNetworkUIModel(Localizer.localize(Localizer.LocalizationKey.continue_fb),
                    R.drawable.fb_icon,
                    R.drawable.fb_button_selector,
                    Color.WHITE,
                    SocialNetworkUIModelAction.FB))
            res.add(SocialNetworkUIModel(Localizer.localize(Localizer.LocalizationKey.continue_email),
                    R.drawable.icon_email,
                    R.drawable.pink_button_selector,
                    Color.WHITE,
                    SocialNetworkUIModelAction.Email))
            return res
        }

    }

}
