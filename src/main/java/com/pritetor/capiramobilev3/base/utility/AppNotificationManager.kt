/*
 * add() queues notifications in memory. showNotifications() posts the queued ones whose id isn't
 * among the saved alerts, empties the queue and saves the grown id set. post() builds each one
 * with a pending intent to MainActivity or BrowserActivity, an optional picture fetched from its
 * URL, and a key taken from its id or text.
 */
package com.pritetor.capiramobilev3.base.utility

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.MainActivity
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject

/**
 * Posts queued notifications on the app_name channel. A notification with an id (an alert hash) is
 * posted once; the ids shown are kept with the stored message hashes.
 */
class AppNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPreferenceFunctions: SharedPreferenceFunctions
) {
    /**
     * A null id skips the already-shown check, so such a notification is posted on every call that
     * finds it queued.
     */
    data class Notification(val title: String?, val message: String?, val url: String? = null, val id: String? = null, val imageURLString: String? = null)

    private val notifications = mutableListOf<Notification>()

    fun add(notification: Notification) {
        notifications.add(notification)
    }

    fun showNotifications() {
        val shownIds = sharedPreferenceFunctions.getSavedAlerts()
        // The filter runs over the whole queue before any id is added, so two queued entries with
        // the same new id both pass; they share a key, so the second replaces the first.
        notifications.filter { it.id == null || !shownIds.contains(it.id) }.forEach { notification ->
            notification.id?.let { shownIds.add(it) }
            post(notification)
        }
        notifications.clear()
        sharedPreferenceFunctions.markAlertsShown(shownIds)
    }

    private fun post(notification: Notification) {
        // A tap opens the notification's link when it has one, else the app.
        val intent = if (notification.url.isNullOrBlank()) Intent(context, MainActivity::class.java)
        else Intent(context, BrowserActivity::class.java).putExtra("url", notification.url)
        // This key is both the pending intent's request code and the notification id, so equal
        // ids, or equal title, message and url, replace an earlier notification. A null part
        // appears as "null" in the joined text.
        val key = (notification.id ?: "${notification.title}${notification.message}${notification.url}").hashCode()
        val pendingIntent = PendingIntent.getActivity(
            context, key, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An image that can't be loaded leaves the text style.
        val image = notification.imageURLString?.takeIf { it.isNotBlank() }?.let { url ->
            runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        }
        // The app_name string serves as the channel id, and the picture style is used only when an
        // image was decoded.
        val built = NotificationCompat.Builder(context, context.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setStyle(image?.let { NotificationCompat.BigPictureStyle().bigPicture(it) } ?: NotificationCompat.BigTextStyle().bigText(notification.message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(key, built)
    }
}
