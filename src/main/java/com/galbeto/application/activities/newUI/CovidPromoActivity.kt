/*
 * Shows a promo screen and hands a result code back to the caller. Tapping contact support returns
 * CovidPromoActivityNext, while the back arrow, "not now" and system Back return 0. Texts are
 * localized in onResume, so they are set again each time the screen comes to the foreground, and
 * the second block depends on the VIP role.
 */
package com.galbeto.application.activities.newUI

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey.*
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setLocalizedText

class CovidPromoActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_covid_promo)

        findViewById<ImageView>(R.id.backbtn).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.notNow).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.contact_support_button).setOnClickListener {
            // The result is set before finish, so the caller receives CovidPromoActivityNext
            // (111).
            setResult(CovidPromoActivityNext)
            finish()
        }
    }

    override fun onBackPressed() {
        // 0 is the value of Activity.RESULT_CANCELED.
        setResult(0)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        findViewById<TextView>(R.id.header_title).setLocalizedText(safe_promo_title)

        findViewById<TextView>(R.id.textBlock1).setLocalizedText(safe_promo_text1)

        // With no current user, or a non-VIP one, the default text stays.
        var text2 = safe_promo_text2
        UserRepository.shared.currentUser?.let {
            if (it.isVIPRole) {
                text2 = safe_promo_text2_vip
            }
        }
        findViewById<TextView>(R.id.textBlock2).setLocalizedText(text2)

        // Strips the <u> and </u> tags from the localized link text so the button shows it as
        // plain text.
        var buttonTitle = Localizer.localize(lp_support_link)
        buttonTitle = buttonTitle.replace("<u>","")
        buttonTitle = buttonTitle.replace("</u>","")
        findViewById<TextView>(R.id.contact_support_button).setLocalizedText(buttonTitle)

        findViewById<TextView>(R.id.notNow).setLocalizedText(not_now)
    }
}
