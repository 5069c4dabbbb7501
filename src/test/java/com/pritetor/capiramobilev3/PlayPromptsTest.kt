/*
 * Tests the update and review prompts by handing Play Core fakes to the app through the
 * PlayCoreFactories shadows. The init block installs a Store and a Reviews fake before the
 * activity starts, and the After method clears both so that later tests get the real factories.
 * relaunch recreates the activity with a fresh Store, so each launch's update offer is seen on its
 * own. Review prompts are counted through Reviews.launched and through the prompt count saved in
 * the app's preferences.
 */
package com.pritetor.capiramobilev3

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.gson.JsonPrimitive
import com.pritetor.capiramobilev3.base.data.ReviewReminder
import com.pritetor.capiramobilev3.base.data.shouldShowReview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/** Jobs 29 and 30: the store's update and review prompts, answered by Play Core's fakes. */
class PlayPromptsTest : AppTest() {
    /** The fake store with an update, showing its confirmation through the app's launcher as the store does. */
    class Store(context: Context) : FakeAppUpdateManager(context) {
        /**
         * An update with version code 2 is available, so the app's update check finds one.
         */
        init { setUpdateAvailable(2) }

        override fun startUpdateFlowForResult(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions): Boolean {
            // Launching a PendingIntent for the action store.update.confirm through the app's
            // launcher starts an activity for result that the test can answer. The fake's own flow
            // then marks its dialog visible.
            val confirm = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("store.update.confirm"), PendingIntent.FLAG_IMMUTABLE)
            launcher.launch(IntentSenderRequest.Builder(confirm).build())
            return super.startUpdateFlowForResult(info, launcher, options)
        }
    }

    class Reviews(context: Context) : FakeReviewManager(context) {
        /**
         * Counts calls to launchReviewFlow, on top of what the fake itself does.
         */
        var launched = 0
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = super.launchReviewFlow(activity, info).also { launched++ }
    }

    /**
     * Set in the instance initializer, so the fakes are in place before the compose rule launches
     * the activity.
     */
    init {
        PlayCoreFactories.update = Store(RuntimeEnvironment.getApplication())
        PlayCoreFactories.review = Reviews(RuntimeEnvironment.getApplication())
    }

    private val store get() = PlayCoreFactories.update as Store
    private val reviews get() = PlayCoreFactories.review as Reviews

    @After
    fun realStore() {
        PlayCoreFactories.update = null
        PlayCoreFactories.review = null
    }

    private fun relaunch() {
        // A new Store each time, so isConfirmationDialogVisible reflects only the launch that
        // follows.
        PlayCoreFactories.update = Store(compose.activity)
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    @Test
    fun declinedUpdateIsNotOfferedAgainFor90Days() {
        compose.waitForIdle()
        assertTrue(store.isConfirmationDialogVisible)
        val confirmation = shadowOf(compose.activity).nextStartedActivityForResult
        // Answers the confirmation with RESULT_CANCELED, which the app handles as a decline.
        shadowOf(compose.activity).receiveResult(confirmation.intent, Activity.RESULT_CANCELED, null)
        relaunch()
        assertFalse(store.isConfirmationDialogVisible)
        // 91 × 86,400,000 ms is 91 days, so moving the stored decline time back by that much
        // passes the 90-day wait and the next launch offers the update again.
        compose.activity.sharedPreferenceFunctions.putLong("last_update_decline_time", System.currentTimeMillis() - 91L * 86_400_000)
        relaunch()
        assertTrue(store.isConfirmationDialogVisible)
    }

    /** With the reminder on, the review is asked for at the second launch, then not again within the repeat interval. */
    @Test
    fun reviewIsRequestedAtTheLaunchIntervalThenWaitsForTheRepeatInterval() {
        // The server's config object is changed in place to switch the reminder on with a launch
        // interval of 2. The finally block copies every key of the saved copy back so that later
        // tests see the original values.
        val reminder = StandIn.server.config().getAsJsonObject("global_options").getAsJsonObject("review_reminder")
        val served = reminder.deepCopy()
        try {
            reminder.add("enabled", JsonPrimitive(1))
            reminder.add("app_launch_interval", JsonPrimitive(2))
            chooseLibrary()
        } finally {
            served.entrySet().forEach { reminder.add(it.key, it.value) }
        }
        // Counts after each of three relaunches. The result 0, 1, 1 means one review at the second
        // relaunch and none at the third, which falls within the repeat interval.
        val launches = (1..3).map { relaunch(); reviews.launched }
        assertEquals(listOf(0, 1, 1), launches)
        assertEquals(1, compose.activity.sharedPreferenceFunctions.getReviewPromptShownCount())
    }

    /** At most three prompts, however often the reminder would allow one. */
    @Test
    fun reviewIsPromptedAtMostThreeTimes() {
        val prefs = compose.activity.sharedPreferenceFunctions
        // The prefs keep the shown count across the four calls, so the cap stops the fourth even
        // though the reminder allows each call.
        assertEquals(listOf(true, true, true, false), (1..4).map { ReviewReminder(1, 0, 0).shouldShowReview(prefs) })
    }
}

/** Robolectric shadows (robolectric.properties) handing a test's Play Core fakes to the app; without one the real factories run. */
object PlayCoreFactories {
    var update: AppUpdateManager? = null
    var review: ReviewManager? = null

    @Implements(AppUpdateManagerFactory::class)
    class Update {
        companion object {
            @JvmStatic @Implementation
            fun create(context: Context): AppUpdateManager = update ?: reflector(Real::class.java).create(context)
        }

        @ForType(AppUpdateManagerFactory::class)
        interface Real { @Static @Direct fun create(context: Context): AppUpdateManager }
    }

    @Implements(ReviewManagerFactory::class)
    class Review {
        companion object {
            @JvmStatic @Implementation
            fun create(context: Context): ReviewManager = review ?: reflector(Real::class.java).create(context)
        }

        @ForType(ReviewManagerFactory::class)
        interface Real { @Static @Direct fun create(context: Context): ReviewManager }
    }
}
