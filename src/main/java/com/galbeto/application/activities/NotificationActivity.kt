/*
 * Relays a notification tap and closes at once. If the app is in the foreground, it rebroadcasts
 * the tap to PushNotificationActionReceiver; otherwise it starts SplashActivity. Both paths carry
 * the same intent action and the four string extras action, type, userId and senderId.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.draverel.utils.PushNotificationActionReceiver
import com.galbeto.application.base.MyApplication

class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the target differs between the branches, so a new extra must be added to both for
        // it to reach either path.
        if (MyApplication.isForeground()) {
            val intent = Intent(MyApplication.applicationContext(), PushNotificationActionReceiver::class.java).apply {
                action = getIntent().action
                putExtra("action", getIntent().getStringExtra("action"))
                putExtra("type", getIntent().getStringExtra("type"))
                putExtra("userId", getIntent().getStringExtra("userId"))
                putExtra("senderId", getIntent().getStringExtra("senderId"))

            }
            sendBroadcast(
                intent
            )
        } else {
            startActivity(Intent(MyApplication.applicationContext(), SplashActivity::class.java).apply {
                action = getIntent().action
                putExtra("action", getIntent().getStringExtra("action"))
                putExtra("type", getIntent().getStringExtra("type"))
                putExtra("userId", getIntent().getStringExtra("userId"))
                putExtra("senderId", getIntent().getStringExtra("senderId"))
            })
        }
        // Finishing in both branches keeps this relay activity off the back stack.
        finish()
    }
}
