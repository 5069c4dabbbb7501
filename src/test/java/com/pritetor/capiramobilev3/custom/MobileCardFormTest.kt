/*
 * Opens the library-card sign-up screen and checks the HTML the app loads into its WebView through
 * Robolectric's WebView shadow: the MIME type, the heading, and a form action that points to
 * StandIn.server's submit path with the NORTHBANK code.
 */
package com.pritetor.capiramobilev3.custom

import android.webkit.WebView
import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.StandIn
import com.pritetor.capiramobilev3.branches.descendants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 32: the library's card sign-up form is fetched and handed to the WebView (which can't render under Robolectric). */
class MobileCardFormTest : AppTest() {
    @Test
    fun cardFormHtmlReachesTheWebView() {
        chooseLibrary()
        click("Get a library card")
        waitForText("Mobile Card Signup", substring = true)
        val webViews = { compose.activity.window.decorView.descendants().filterIsInstance<WebView>() }
        // The page arrives after a fetch, so the test waits for loaded data; single then requires
        // exactly one WebView in the window.
        compose.waitUntil(30_000) { webViews().any { shadowOf(it).lastLoadData != null } }
        val page = shadowOf(webViews().single()).lastLoadData
        assertEquals("text/html", page.mimeType)
        assertTrue(page.data.contains("<h2>Get a library card</h2>"))
        assertTrue(page.data.contains("action='${StandIn.server.baseUrl()}/forms/submit?libcode=NORTHBANK'"))
    }
}
