/*
 * Forwards each received broadcast intent to the single listener in the companion object, so
 * setListener must run first or intents are dropped.
 */
package com.draverel.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcastreceiver to process push notification intents
 */
class PushNotificationActionReceiver : BroadcastReceiver() {

    /**
     * Interface for managing push intents
     */
    interface PushIntentInterface {
        fun processIntent(intent: Intent?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        privateListener?.processIntent(intent)
    }

    companion object {
        /**
         * Shared by all receiver instances; each setListener call replaces the previous listener.
         */
        private var privateListener: PushIntentInterface? = null
        fun setListener(listener: PushIntentInterface) {
            privateListener = listener
        }
    }
}
