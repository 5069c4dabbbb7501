/*
 * Receives Firebase Cloud Messaging callbacks. New registration tokens are stored through
 * SharedPreferenceFunctions. Incoming messages that carry a notification payload are queued in
 * AppNotificationManager and then displayed. Hilt injects both dependencies through the generated
 * base class.
 */
package com.pritetor.capiramobilev3.base.data

import android.util.Log
import com.pritetor.capiramobilev3.base.utility.AppNotificationManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class V3FirebaseMessagingService: Hilt_V3FirebaseMessagingService() {

    @Inject lateinit
    var notificationManager: AppNotificationManager

    @Inject lateinit
    var sharedPreferenceFunctions: SharedPreferenceFunctions

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.i("V3FirebaseMessagingService", "onNewToken() :: $token")

        // Runs whenever Firebase issues a token, so the stored value is replaced by the latest
        // one.
        sharedPreferenceFunctions.saveFirebaseToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Messages without a notification payload are dropped here and nothing is shown.
        val notification = message.notification ?: return

        // The notification's link, if any, is opened on tap and its image, if any, is shown;
        // title and body may be null.
        notificationManager.add(
            AppNotificationManager.Notification(
                title = notification.title,
                message = notification.body,
                url = notification.link?.toString(),
                imageURLString = notification.imageUrl?.toString())
        )

        // Called after add so the notification just queued is included.
        notificationManager.showNotifications()
    }
}
