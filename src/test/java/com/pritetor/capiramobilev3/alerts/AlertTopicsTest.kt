package com.pritetor.capiramobilev3.alerts

import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.StandIn
import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.data.AlertTopic
import com.pritetor.capiramobilev3.base.data.V3DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 25 and 26: alert topics chosen and registered, the first launch's prompt, scheduled alerts. */
class AlertTopicsTest : AppTest() {
    private val closures = "3f6c1a52-8d0e-4b7a-9a51-0c1d2e3f4a01"
    private val events = "3f6c1a52-8d0e-4b7a-9a51-0c1d2e3f4a02"

    private fun registered() = StandIn.server.topics(compose.activity.deviceInfoStateHolder.deviceInfo.deviceID)

    private fun openFirstLaunchPrompt() {
        click("Northbank Public Library")
        click("Continue")
        click("Continue", last = true)
        waitForText("Closures and emergencies")
    }

    private fun saved(then: String = "Search the catalog") {
        waitForText("Your alert preferences have been saved successfully.")
        click("Dismiss")
        waitForText(then)
    }

    @Test
    fun topicsTickedOnTheNotificationsScreenAreRegistered() {
        chooseLibrary()
        click("More")
        click("Notifications")
        click("Events and programs")
        click("Save")
        saved(then = "Choose your alert topics")
        // Only events was ticked here, yet closures is registered too, being required.
        assertEquals(setOf(closures, events), registered())
    }

    @Test
    fun requiredTopicCannotBeUnticked() {
        openFirstLaunchPrompt()
        waitForText("This notification can not be disabled", substring = true)
        // Clicking the required topic must not untick it, so only closures is registered.
        click("Closures and emergencies")
        click("Save")
        saved()
        assertEquals(setOf(closures), registered())
    }

    /** The first launch prompts for topics; leaving the prompt with back saves them, and a relaunch doesn't prompt again. */
    @Test
    fun firstLaunchPromptsOnceAndBackSaves() {
        openFirstLaunchPrompt()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        saved()
        assertEquals(setOf(closures), registered())
        // Recreating the activity makes the next start read the stored choices, so the prompt must
        // not appear again.
        compose.activityRule.scenario.recreate()
        waitForText("Search the catalog")
        assertTrue(neverShown("Closures and emergencies"))
    }

    /** Job 26: at the next launch the alerts of the chosen topics are shown one after another, and once only. */
    @Test
    fun scheduledAlertsAreShownOnceEach() {
        openFirstLaunchPrompt()
        click("Events and programs")
        click("Save")
        saved()
        compose.activityRule.scenario.recreate()
        for (title in listOf("Riverside reading room closed", "Summer reading starts today")) {
            waitForText(title)
            click("Dismiss", last = true)
        }
        // Counts alert fetches before the relaunch. Waiting for the count to rise shows the
        // relaunch fetched again, so the missing alert was filtered and not just unfetched.
        val retrieved = alertCalls()
        compose.activityRule.scenario.recreate()
        compose.waitUntil(30_000) { alertCalls() > retrieved }
        waitForText("Search the catalog")
        assertTrue(neverShown("Riverside reading room closed"))
    }

    /** The prompt comes back while a required topic is unselected or a topic is unacknowledged. */
    @Test
    fun promptReturnsForUnselectedRequiredOrNewTopics() {
        val topics = listOf(AlertTopic(topicId = closures, topicRequired = 1), AlertTopic(topicId = events))
        // Each call builds a new holder on the activity's config with the given selected and
        // acknowledged ids, then asks whether the prompt should show.
        fun prompts(selected: List<String>, acknowledged: List<String>) = DeviceInfoStateHolder(compose.activity.configStateHolder).run {
            initializeDeviceInfoStateHolder(V3DeviceInfo(topicIds = selected, acknowledgedTopicIds = acknowledged), true) {}
            shouldShowAlertTopicsFullScreen(topics)
        }
        // Expected results: required selected and all acknowledged gives no prompt; required
        // unselected prompts; events unacknowledged prompts.
        assertEquals(listOf(false, true, true), listOf(prompts(listOf(closures), listOf(closures, events)),
            prompts(listOf(events), listOf(closures, events)), prompts(listOf(closures), listOf(closures))))
    }

    /** Alerts are shown once per hash, duplicates within a batch once; alerts without a hash never. */
    @Test
    fun alertsAreFilteredByStoredHashes() {
        val prefs = compose.activity.sharedPreferenceFunctions
        var shown = listOf<String?>()
        fun prepare(vararg hashes: String?) = prefs.prepareAlerts(hashes.map { Alerts(title = it, hash = it) }) { list -> shown = list.map { it.hash } }
        // In the first batch, a (twice) and b pass once each and null is dropped. In the second
        // batch b was already shown, so only c passes.
        prepare("a", "a", null, "b")
        assertEquals(listOf("a", "b"), shown)
        prepare("b", "c")
        assertEquals(listOf("c"), shown)
    }

    /**
     * True only if the text doesn't appear within 3 seconds. waitUntil throws on timeout, and
     * runCatching turns that into a failure result.
     */
    private fun neverShown(text: String) = runCatching { compose.waitUntil(3_000) { text in screenTexts() } }.isFailure

    /**
     * Counts alert fetches, leaving out the registration calls that share the /alerts prefix.
     */
    private fun alertCalls() = StandIn.server.calls().count { it.startsWith("POST /alerts") && !it.contains("register") }
}
