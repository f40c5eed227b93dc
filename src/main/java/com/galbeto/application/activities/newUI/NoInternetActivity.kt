/*
 * Shows a full-screen offline notice with the app logo and an animated loader, and closes itself
 * when an in-app "IamActive" broadcast arrives. A companion flag is set in onCreate and cleared in
 * onDestroy, and the back button is disabled so the user cannot leave this screen by going back.
 */
package com.galbeto.application.activities.newUI

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import com.bumptech.glide.Glide
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setLocalizedText
import kotlinx.android.synthetic.main.activity_no_internet.*

class NoInternetActivity : BaseActivity() {

    companion object {
        /**
         * One flag covers every instance, so it records whether an instance was created and not
         * yet destroyed, not how many are open.
         */
        var isShown = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet)

        Glide.with(this).load(HelperObjectsRepository.shared.appOptions?.logo).into(logo)
        Glide.with(this).load(R.drawable.tenor).into(loader)

        isShown = true
        // Close this screen once the "IamActive" broadcast arrives
        val closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // finish is posted through runOnUiThread so it runs on the UI thread.
                runOnUiThread {
                    finish()
                }
            }
        }
        // The three-argument overload exists from API 33; NOT_EXPORTED means only this app's own
        // broadcasts can close the screen.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(closeReceiver, IntentFilter("IamActive"), RECEIVER_NOT_EXPORTED) else registerReceiver(closeReceiver, IntentFilter("IamActive"))
    }

    override fun onResume() {
        super.onResume()
        // The texts are set here rather than in onCreate so they are refreshed each time the
        // screen returns to the foreground.
        titleLabel.setLocalizedText(Localizer.LocalizationKey.no_internet_title)
        errorMessage.text = "${Localizer.localize(Localizer.LocalizationKey.no_internet_message1)}\n${Localizer.localize(Localizer.LocalizationKey.no_internet_message2)}"
    }

    // Empty on purpose: skipping super keeps the back press from closing the screen.
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        isShown = false
    }
}
