/*
 * Handles the install-referrer broadcast: when the action matches and extras exist, it reads the
 * "referrer" string (empty if absent), logs it and shows it as a short toast.
 */
package com.draverel.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

class ReferralReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if("com.android.vending.INSTALL_REFERRER" == intent?.action && intent?.extras != null) {
            val value = intent.getStringExtra("referrer") ?: ""
            Log.d(">>>>NOTIF<<<<", value)
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show()

        }
    }
}
