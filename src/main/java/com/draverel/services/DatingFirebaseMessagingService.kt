/*
 * Receives Firebase Cloud Messaging events: a refreshed token is stored through UserRepository,
 * and each incoming message becomes a local notification. Message handling first ensures the
 * notification channel exists, then reads title and text from the notification payload or else the
 * data map, attaches a tap intent and an optional downloaded image, and posts only while a current
 * user is set. The static listener, when set, supplies the badge count and is asked to refresh
 * counters after each posted notification.
 */
package com.draverel.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.draverel.CodeBaseConfig
import com.draverel.R
import com.draverel.repository.UserRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DatingFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * badgeNumber feeds the notification's count; updateCounters runs after each posted
     * notification.
     */
    interface MessagingListener {
        fun badgeNumber(): Int
        fun updateCounters()
    }

    companion object {
        /**
         * Static, so it outlives any single service instance; while null, the count falls back to
         * 1 and no counter update happens.
         */
        var listener: MessagingListener? = null
    }

    override fun onNewToken(token: String) {
        Log.d("ContentValues", "Refreshed token: $token")

        UserRepository.shared.saveTokenLocally(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("Message", "info")

        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on API 26 and later; this ID must equal the CHANNEL_ID used by the
        // builder below, and creating an existing channel again does not reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channel-id"
            val channelName = "Channel name"
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(300, 300, 300)
            notificationChannel.setShowBadge(true)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val data = message.data
        val notification = message.notification
        // A notification payload takes priority; for data-only messages the title and message keys
        // are read, and either may be null.
        val title = if (notification == null) data["title"] else notification.title
        val text = if (notification == null) data["message"] else notification.body

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSmallIcon(R.drawable.like_filled)
            .setColorized(true)
            .setColor(resources.getColor(android.R.color.darker_gray))
            .setAutoCancel(true)
            .setNumber(listener?.badgeNumber() ?: 1)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(createPendingIntent(data["type"], data["senderId"]))

        // Without a current user nothing is posted and counters are not updated, although the
        // channel has already been created.
        UserRepository.shared.currentUser ?:  return

        data["image"]?.let {
            applyImageUrl(builder, it.toString())
        }

        mNotificationManager.notify(createID(), builder.build())
        listener?.updateCounters()
    }

    /**
     * runBlocking holds the calling thread while the image is downloaded and decoded on
     * Dispatchers.IO. An IOException, which includes a malformed URL, or a stream that cannot be
     * decoded leaves the builder without a large icon. The builder is changed in place, so the
     * returned value can be ignored.
     */
    private fun applyImageUrl(builder: NotificationCompat.Builder, imageUrl: String): NotificationCompat.Builder? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    val url = URL(imageUrl)
                    url.openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    null
                }
            }?.let {
                builder.setLargeIcon(it)
            }
        }
    }

    private fun createPendingIntent(actionString: String?, additionalInfoString: String? = ""): PendingIntent {
        val intent = Intent(this, CodeBaseConfig.notificationClass.java)
                .putExtra("action", actionString)
                .putExtra("type", actionString)
                .putExtra("userId", additionalInfoString)
                .putExtra("senderId", additionalInfoString)
                .setAction(actionString)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the newest message's; FLAG_IMMUTABLE is required on Android
        // 12 and later.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Formats the current time as day, hour, minute and second, e.g. the 5th at 09:30:15 gives
     * 05093015, which becomes 5093015. The largest value, 31235959, fits in an Int, and messages
     * in the same second share an ID, so the later one replaces the earlier.
     */
    private fun createID(): Int {
        val now = Date()
        return SimpleDateFormat("ddHHmmss", Locale.FRENCH).format(now).toInt()
    }

}

/**
 * Must match the channel ID created in onMessageReceived.
 */
const val CHANNEL_ID = "channel-id"
const val COOLADMIN_URL = "https://panel.example/"
