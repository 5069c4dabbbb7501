package com.pritetor.capiramobilev3.alerts

import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.StandIn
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
        assertEquals(setOf(closures, events), registered())
    }

    @Test
    fun requiredTopicCannotBeUnticked() {
        openFirstLaunchPrompt()
        waitForText("This notification can not be disabled", substring = true)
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
        val retrieved = alertCalls()
        compose.activityRule.scenario.recreate()
        compose.waitUntil(30_000) { alertCalls() > retrieved }
        waitForText("Search the catalog")
        assertTrue(neverShown("Riverside reading room closed"))
    }

    private fun neverShown(text: String) = runCatching { compose.waitUntil(3_000) { text in screenTexts() } }.isFailure

    private fun alertCalls() = StandIn.server.calls().count { it.startsWith("POST /alerts") && !it.contains("register") }
}
