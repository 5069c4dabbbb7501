/*
 * Starts Firebase notifications, analytics and messaging only when the configuration enables
 * reporting, and logs analytics events behind the same check. startFirebaseFeatures creates the
 * notification channel, enables analytics collection, then fetches the messaging token
 * asynchronously and saves it through the shared-preference helper. It must run before any report
 * call, because those calls use the analytics instance it sets up.
 */
package com.pritetor.capiramobilev3.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseStateHolder @Inject constructor(
    private val configStateHolder: ConfigStateHolder,
    private val sharedPreferenceFunctions: SharedPreferenceFunctions,
    @ApplicationContext private val context: Context
) {
    /**
     * Both lateinit fields are set only inside the enabled branch; calling a report method while
     * reporting is enabled but before startup throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseMessaging: FirebaseMessaging
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun startFirebaseFeatures() {
        if (configStateHolder.isFirebaseReportingEnabled()) {
            createNotificationChannel()
            startFirebaseAnalytics(context)

            firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.getToken().addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // On a failed token fetch nothing is saved, so any previously stored token
                        // stays as it was.
                        return@OnCompleteListener
                    }

                    sharedPreferenceFunctions.saveFirebaseToken(task.result)
                }
            )
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O); older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = context.getString(R.string.app_name)
            val description = context.getString(R.string.app_name)

            val importance = NotificationManager.IMPORTANCE_DEFAULT

            // The app name string serves as the channel id, the visible name and the description.
            val channel = NotificationChannel(name.toString(), description, importance)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Uses the passed context rather than the injected one, and turns collection on whenever it is
     * called.
     */
    fun startFirebaseAnalytics(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun reportFirebaseAnalyticEvent(eventName: String, eventParameters: Bundle?) {
        if (configStateHolder.isFirebaseReportingEnabled()) {
            firebaseAnalytics.logEvent(eventName, eventParameters)
        }
    }

    fun reportFirebaseScreenViewAnalyticEvent(screenName: String) {
        if (configStateHolder.isFirebaseReportingEnabled()) {
            // The screen class is always the fixed string "Screen", so only the screen name tells
            // views apart.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to "Screen"))
        }
    }
}
