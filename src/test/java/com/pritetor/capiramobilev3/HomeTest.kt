/*
 * UI tests that drive MainActivity through AppTest's helpers. They check the requests that reach
 * StandIn's server, the intents the app starts and what the screen shows. Server calls are counted
 * only after callsBefore, so requests from earlier tests do not count. Started intents are taken
 * one at a time from Robolectric's shadow of the activity, in the order the app started them.
 */
package com.pritetor.capiramobilev3

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** Jobs 2, 3, 4, 31, 33, 34 and 35 from MainActivity against the stand-in. */
class HomeTest : AppTest() {
    /**
     * Read when the test instance is built, before the rule launches the activity.
     * callsSinceLaunch drops these calls and counts exact request lines such as "POST
     * /config/lastUpdated".
     */
    private val callsBefore = StandIn.server.calls().size

    private fun callsSinceLaunch(call: String) = StandIn.server.calls().drop(callsBefore).count { it == call }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next intent
     * started, or null when there is none.
     */
    private fun started(): Intent = shadowOf(compose.activity).nextStartedActivity

    private fun shown(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun back() {
        // Sent through the dispatcher on the UI thread so that the app's back callbacks run as
        // they would for a real back press. waitForIdle lets navigation or finishing settle before
        // the checks.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun switchLibraryFromTheTopBarDownloadsItsConfigOnce() {
        chooseLibrary()
        // Choosing the first library costs exactly one last-updated check and one config download.
        assertEquals(1, callsSinceLaunch("POST /config/lastUpdated"))
        assertEquals(1, callsSinceLaunch("POST /config/capiramobile"))
        compose.activity.sharedPreferenceFunctions.resetSelectedLibrary() // a first choice from the top bar is saved too
        compose.onNodeWithContentDescription("Switch Library").performClick()
        chooseLibrary("Southbank Public Library")
        waitForText("New at Southbank")
        assertEquals("SOUTHBANK", compose.activity.sharedPreferenceFunctions.getSelectedLibrary()?.libcode)
        // Switching adds exactly one more of each request, so the second library's config is
        // fetched once.
        assertEquals(listOf(2, 2), listOf(callsSinceLaunch("POST /config/lastUpdated"), callsSinceLaunch("POST /config/capiramobile")))
    }

    @Test
    fun screenAndActionContainers() {
        chooseLibrary()
        click("Contact us")
        waitForText("Northbank Riverside Branch")
        assertTrue("only the chosen library's branches", !shown("Southbank Main Library"))
        click("Northbank Central Library")
        click("Text Us")
        val sms = started()
        assertEquals("smsto:612-555-0199", sms.dataString)
        assertEquals("NBL", sms.getStringExtra("sms_body"))
        click("Cancel")
        click("More")
        waitForText("Visit our website")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun containerButtonsShowTheirStroke() {
        chooseLibrary()
        // Takes the first clickable node with this text and samples its left edge at half height,
        // where the border stroke is drawn. NATIVE graphics mode is needed for captureToImage to
        // return real pixels.
        val button = compose.onAllNodes(hasText("Contact us") and hasClickAction())[0].captureToImage().toPixelMap()
        assertEquals(Color(0xFFC5D3E8), button[0, button.height / 2]) // the config's container_button_border_stroke_color
    }

    @Test
    fun contactIntentsCarryTheConfigValues() {
        chooseLibrary()
        click("More")
        click("Call us")
        click("Children's desk")
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:6125550102", it.dataString) }
        click("Cancel")
        click("E-mail us")
        click("Local history room")
        // The started intent carries the e-mail intent inside EXTRA_INTENT, so the address is read
        // from that inner intent.
        val email = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("history@northbank-library.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        click("Cancel")
        click("Text a librarian")
        started().let { assertEquals("smsto:612-555-0199", it.dataString); assertEquals("NBL ", it.getStringExtra("sms_body")) }
        click("Directions")
        click("Northbank Riverside Branch")
        started().let {
            // Directions target the maps app by package, with the branch address in the query
            // parameter.
            assertEquals("com.google.android.apps.maps", it.`package`)
            assertEquals("42 Water Street, Northbank, MN, 55405, US", it.data!!.getQueryParameter("query"))
        }
        click("Cancel")
        click("Visit our website")
        // The website is opened through an intent with the URL in a "url" extra, not through a
        // view intent.
        assertEquals("https://tworivers-libraries.example", started().getStringExtra("url"))
    }

    @Test
    fun missingLibraryLinkOpensThroughBrowserActivity() {
        click("Don't see your library? Click here.")
        val intent = started()
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        // BrowserActivity is built from the captured intent. It passes the page on as an
        // ACTION_VIEW intent with the join URL as data.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        val page = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://tworivers-libraries.example/join", page.dataString)
    }

    @Test
    fun deepLinkIsLogged() {
        val link = "https://tworivers-libraries.example/app/events"
        compose.runOnUiThread {
            // The deep link is delivered as a new intent to the running activity. The only check
            // is a DeepLink log line that ends with the link.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        assertTrue(ShadowLog.getLogsForTag("DeepLink").any { it.msg.endsWith(link) })
    }

    @Test
    fun screenViewsAndErrorsArePosted() {
        chooseLibrary()
        // Counts logged screen views for More. Comparing against the count taken before the click
        // keeps views from earlier in the run out of the check.
        fun moreViews() = StandIn.server.logs().count { it.toString().contains("\"screen_name\":\"More\"") }
        val views = moreViews()
        click("More")
        compose.waitUntil(10_000) { moreViews() == views + 1 }
        val marker = "test-error-${System.nanoTime()}"
        // Calls sendErrorLog directly on the activity's MainViewModel. The posted error must carry
        // the marker and the current screen, More, as ws_url.
        ViewModelProvider(compose.activity)[MainViewModel::class.java].sendErrorLog(marker)
        compose.waitUntil(10_000) { StandIn.server.errors().any { it.toString().contains(marker) && it.toString().contains("\"ws_url\":\"More\"") } }
    }

    @Test
    fun backFromASubScreenThenExitFromHome() {
        chooseLibrary()
        click("More")
        waitForText("Visit our website")
        back()
        waitForText("Search the catalog")
        assertTrue(!shown("Visit our website") && !compose.activity.isFinishing)
        // The first back press returned to home with the activity still running. This second one,
        // from home, finishes the activity.
        back()
        assertTrue(compose.activity.isFinishing)
    }
}
