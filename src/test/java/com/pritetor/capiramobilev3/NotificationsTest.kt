/*
 * Tests that notifications are posted, reading them back from Robolectric's shadow
 * NotificationManager as title and text pairs. One test gives V3FirebaseMessagingService a
 * data-only message and then a notification message with a link and an image. The other saves a
 * patron and runs AccountSummaryWorker directly, twice, to show that its alerts are posted once.
 * The permission is granted in init, before the activity posts anything.
 */
package com.pritetor.capiramobilev3

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.pritetor.capiramobilev3.account.data.AccountSummaryWorker
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.base.data.V3FirebaseMessagingService
import com.pritetor.capiramobilev3.di.CoreApplication
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 27 and 28: push messages (with their image) and the background account-alert check post notifications. */
class NotificationsTest : AppTest() {
    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
    }

    /**
     * Getters rather than stored values, so each read goes through the current activity.
     */
    private val manager get() = compose.activity.getSystemService(NotificationManager::class.java)!!
    private val notificationManager get() = shadowOf(manager)

    /**
     * toString on a missing title or text gives the string "null" rather than failing.
     */
    private fun shown() = notificationManager.allNotifications.map {
        it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test
    fun pushMessagePostsNotificationThatOpensItsLink() {
        chooseLibrary()
        val service = Robolectric.setupService(V3FirebaseMessagingService::class.java)
        // A data-only message with a topic. The single notification expected later shows that it
        // posts nothing.
        service.onMessageReceived(RemoteMessage(bundleOf("message_type" to "data", "topic" to "closures")))
        // The gcm.n. keys make RemoteMessage treat this as a notification message with a title,
        // body, link and an image from StandIn's server.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Library closed",
            "gcm.n.body" to "All branches close at noon.", "gcm.n.link" to "https://northbank-library.example/news",
            "gcm.n.image" to StandIn.server.baseUrl() + "/covers/1001.png")))
        assertEquals(listOf("Library closed" to "All branches close at noon."), shown())
        val notification = notificationManager.allNotifications.single()
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE)) // the message's image, not its link
        // The channel id is the app_name string.
        assertEquals(compose.activity.getString(R.string.app_name), notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(BrowserActivity::class.java.name, tap.component?.className)
        assertEquals("https://northbank-library.example/news", tap.getStringExtra("url"))
    }

    /** The worker, registered at launch, posts the stored account's summary alerts, each once. */
    @Test
    fun accountSummaryWorkerPostsTheAccountsAlertsOnce() {
        chooseLibrary()
        val workManager = WorkManager.getInstance(compose.activity)
        // The work registered at launch is waiting under its unique name.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(AccountSummaryWorker.WORK_NAME).get().single().state)
        compose.activity.sharedPreferenceFunctions.savePatron(V3PatronAccount(barcode = "21000000000001", password = "1234", name = "Ada Lindqvist"), { _, _ -> }) {}
        // The alerts the server holds for this barcode, as title and message pairs. Both sides are
        // sorted by message because posting order is not checked.
        val expected = StandIn.server.summaryAlerts("21000000000001").map { it.asJsonObject["title"].asString to it.asJsonObject["message"].asString }
        assertTrue(expected.isNotEmpty())
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(expected.sortedBy { it.second }, shown().sortedBy { it.second })
        // Clears the posted notifications. The second run must post none, so alerts that were
        // already posted are not posted again.
        manager.cancelAll()
        runWorker()
        assertEquals(emptyList<Pair<String, String>>(), shown())
    }

    /** Runs the worker as WorkManager does, built by the app's HiltWorkerFactory. */
    private fun runWorker(): ListenableWorker.Result {
        val app = compose.activity.application as CoreApplication
        val executor = Executors.newSingleThreadExecutor()
        // Minimal WorkerParameters: a random id, no input data or tags, run attempt 1, generation
        // 0, and a single-thread executor. The progress and foreground updaters return futures
        // that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), app.workerFactory, ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // Built through the app's worker factory so the worker gets its injected dependencies.
        // doWork suspends, hence runBlocking.
        val worker = app.workerFactory.createWorker(app, AccountSummaryWorker::class.java.name, params) as AccountSummaryWorker
        return runBlocking { worker.doWork() }
    }
}
