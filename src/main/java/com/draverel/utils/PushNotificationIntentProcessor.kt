package com.draverel.utils

import android.content.Intent
import android.util.Log

/**
 * Maps a push notification's intent action to one listener callback. Each processIntent call fires
 * at most one callback.
 */
class PushNotificationIntentProcessor(val listener: PushNotificationActionListener) {

    /**
     * array of push notification keys that should call the messages activity
     **/
    private val messageStringArray = arrayListOf(
        "NOTIF-CBM-EDA-MOD-ACT-FRE",
        "NOTIF-CBM-EDA-MOD-RPL-FRE",
        "NOTIF-CBM-EDA-MOD-RPL-VIP",
        "NOTIF-WEB-MSG-FRE",
        "NOTIF-WEB-MSG-ABO",
        "NOTIF-WEB-RPL-FRE",
        "NOTIF-WEB-RPL-ABO",
        "NOTIF-ROB-MSG-FREE",
        "NOTIF-ROB-MSG-VIP",
        "NOTIF-PRE-MSG-FREE",
        "NOTIF-PRE-MSG-VIP",
        "NOTIF-PRE-RPL-VIP",
        "NOTIF-PR-RPL-VIP",
        "NOTIF-PRE-RPL-FREE",
        "NOTIF-ROB-MSG-TOI",
        "NOTIF-ROB-MSG-FREE15"
    )

    /**
     * list of push notification keys that should call the hotlist activity
     * **/
    private val hotlistStringArray = arrayListOf(
        "NOTIF-FAW",
        "NOTIF-FAW-ABO"
    )

    /**
     * list of push notification keys that should call the likedMe activity
     * **/
    private val likeMeStringArray = arrayListOf(
        "NOTIF-MATCH-FREE",
        "NOTIF-MATCH-VIP"
    )

    /**
     * list of push notification keys that should call the perfectMatch activity
     * **/
    private val perfectMatchStringArray = arrayListOf(
        "NOTIF-MUTUALMATCH-FREE",
        "NOTIF-MUTUALMATCH-VIP"
    )

    /**
     * list of push notification keys that should call the payments activity
     * **/
    private val paymentStringArray = arrayListOf(
        "NOTIF-50DISCOUNT",
        "NOTIF-20DISCOUNT-BRD"
    )

    /**
     * list of push notification keys that should call the nearBy activity
     * **/
    private val nearbyStringArray = arrayListOf(
        "NOTIF-DESC-REQ",
        "NOTIF_DESC_FILL"
    )

    interface PushNotificationActionListener {
        fun pushActionOpenMessages(userId: String?)
        fun pushActionOpenHotlist()
        fun pushActionOpenPayment()
        fun pushActionOpenPerfectMatchResult()
        fun pushActionOpenLikedMe()
        fun pushActionOpenNearby()
    }

    /**
     * A null intent or null action fires no callback. An action that matches no list opens nearby.
     */
    fun processIntent(intent: Intent?) {
        Log.d("1234", "this shit is here" + intent?.action)
        val pushKey = intent?.action

        // The message check runs first and also matches any action containing "NEW_MESSAGE" or
        // "REPLY_MESSAGE". Such an action opens messages even if a later list would match it.
        if (messageStringArray.contains(pushKey) || (pushKey?.contains("NEW_MESSAGE") == true)||
            pushKey?.contains("REPLY_MESSAGE") == true) {
            // senderId is passed only when the extra is a String. A missing extra or any other
            // type gives null.
            val senderId = intent?.extras?.get("senderId")
            listener.pushActionOpenMessages(senderId as? String)
        } else if (hotlistStringArray.contains(pushKey)) {
            listener.pushActionOpenHotlist()
        } else if (likeMeStringArray.contains(pushKey)) {
            listener.pushActionOpenLikedMe()
        } else if (perfectMatchStringArray.contains(pushKey)) {
            listener.pushActionOpenPerfectMatchResult()
        } else if (paymentStringArray.contains(pushKey)) {
            listener.pushActionOpenPayment()
        } else if (nearbyStringArray.contains(pushKey)) {
            listener.pushActionOpenNearby()
        } else if (pushKey != null) {
            // any other key falls back to the nearby screen
            listener.pushActionOpenNearby()
        }
    }
}
