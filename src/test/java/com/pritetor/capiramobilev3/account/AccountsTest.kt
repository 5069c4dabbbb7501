package com.pritetor.capiramobilev3.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ActivityScenario
import com.pritetor.capiramobilev3.MainActivity
import com.pritetor.capiramobilev3.StandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 10-12: adding accounts (PIN and single sign-on), listing, selecting and removing them. */
class AccountsTest : AccountAppTest() {
    @Test
    fun rightPinAddsTheAccountOnceWithItsHomeLibraryNamed() {
        chooseLibrary()
        click("Account")
        addAccount(ADA, "1234")
        waitForText("Northbank Central Library")
        assertTrue(screenTexts().containsAll(listOf("Ada Lindqvist", ADA)))
        // single() also asserts that exactly one account is stored.
        assertEquals("Northbank Central Library", accounts.allAccounts.value!!.single().homeLibrary)
        // The same barcode added again must be refused with a dialog, and the list must stay at
        // one account.
        addAccount(ADA, "1234")
        dismiss("This account has already been added.")
        assertEquals(1, accounts.allAccounts.value!!.size)
    }

    @Test
    fun wrongPinAndEmptyBarcodeAreRefused() {
        chooseLibrary()
        click("Account")
        addAccount(CORA, "9999")
        waitForText("Error")
        dismiss("Invalid barcode or PIN")
        // Taking the count before the empty-barcode attempt lets the next assertion show that
        // nothing was sent.
        val sent = logins()
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        click("Log in")
        assertEquals(sent, logins())
        assertTrue(accounts.allAccounts.value!!.isEmpty())
    }

    @Test
    fun singleSignOnLogsInWithTheCodeOfTheWebPage() {
        chooseLibrary()
        // Switched on in the loaded config after the library is chosen, so that Add Account opens
        // the web login.
        screenConfig.accountLoginInformation!!.useSSO = 1
        click("Account")
        click("Add Account")
        compose.waitForIdle()
        val web = webView()
        val device = compose.activity.deviceInfoStateHolder.deviceInfo.deviceID
        assertEquals("https://localhost:8443/oauth/login?device=$device&registryId=${screenConfig.system!!.worldcatRegistryId}", shadowOf(web).lastLoadedUrl)
        val form = FormBody.Builder().add("device", device).add("barcode", CORA).add("pin", "0000").build()
        val done = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("https://localhost:8443/oauth/login").post(form).build()).execute().use { it.header("Location")!! }
        // Simulates the WebView starting to load that URL; the test then expects Cora's account to
        // appear from it.
        shadowOf(web).webViewClient.onPageStarted(web, done, null)
        waitForText("Cora Vance")
        assertEquals(CORA, accounts.allAccounts.value!!.single().barcode)
    }

    @Test
    fun selectAndRemoveAccounts() {
        openAccount(ADA to "1234", CORA to "0000")
        waitForText("Ada Lindqvist")
        click("Manage accounts")
        waitForText("Northbank Riverside Branch")
        click("Remove")
        click("Remove Account", last = true)
        // Removal finishes asynchronously, so the test waits up to 10 seconds for the list to
        // shrink before asserting.
        compose.waitUntil(10_000) { accounts.allAccounts.value!!.size == 1 }
        assertEquals(CORA, accounts.allAccounts.value!!.single().barcode)
        click("Cora Vance")
        waitForText("Account Information")
        assertEquals(CORA, accounts.selectedAccount!!.barcode)
    }

    @Test
    fun storedAccountsAreLoggedInAgainAtStart() {
        chooseLibrary()
        click("Account")
        addAccount(ADA, "1234")
        waitForText("Ada Lindqvist")
        val before = logins()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Up to 300 rounds of 100 ms of looper time, each followed by a 20 ms real pause for
            // the background request. The loop stops pumping once a new login is counted.
            for (i in 0 until 300) if (logins() == before) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(20) }
        }
        assertEquals(before + 1, logins())
        assertEquals(ADA, accounts.allAccounts.value!!.single().barcode)
    }

    private fun logins() = StandIn.server.calls().count { it == "POST /account/login" }

    private fun webView(): WebView {
        // Reads WindowManagerGlobal's private list of root views by reflection. It then searches
        // each root depth-first for the first WebView; firstNotNullOf throws if none is found.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return roots.firstNotNullOf(::find)
    }
}
