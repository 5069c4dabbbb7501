/*
 * Drives MainActivity's self-checkout under Robolectric against StandIn.server. The typed-barcode
 * tests reach the screen through openSelfCheckout, which adds and chooses Ben's account, and enter
 * barcodes through the manual-entry dialog. They count POST /circulation/checkout calls to show
 * that a repeated barcode is refused without a second post. The NFC tests set the device's NFC
 * feature and adapter state through Robolectric shadows. They then switch the loaded config to
 * RFID, open Self checkout, and read MainViewModel's nfcState.
 */
package com.pritetor.capiramobilev3.checkout

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.StandIn
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponse
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.base.data.NFCState
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private const val BEN = "21000000000002"
private const val LENT = "3910101602" // Wildfire Season, copy 2: no other test lends it
/**
 * A barcode that StandIn.server has no item for.
 */
private const val UNKNOWN = "3910999901"

/** Jobs 19 and 20: self-checkout by typed barcode (as Ben) and the RFID/NFC check. */
@Config(qualifiers = "w320dp-h891dp-xhdpi") // Robolectric #8460: a text field in a platform-width dialog never idles above 320dp
class SelfCheckoutTest : AppTest() {
    private val viewModel get() = ViewModelProvider(compose.activity)[MainViewModel::class.java]
    /**
     * Counts checkout posts in StandIn.server's call log.
     */
    private fun checkoutCalls() = StandIn.server.calls().count { it == "POST /circulation/checkout" }

    /** Home -> Self checkout -> account listing -> Ben added and chosen -> the self-checkout screen. */
    private fun openSelfCheckout() {
        chooseLibrary()
        click("Self checkout")
        addAccount(BEN, "5678")
        click("Ben Okafor")
        waitForText("Scan the barcode on the back of each item", substring = true)
    }

    private fun enter(barcode: String) {
        click("Manual Entry")
        // An empty barcode types nothing, so the blank field reaches the empty-entry prompt;
        // onLast takes the last text field in the tree, which is the dialog's.
        if (barcode.isNotEmpty()) compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(barcode)
        click("Checkout", last = true)
    }

    /**
     * Waits up to 10 s until no node in the unmerged tree contains text as a substring.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, true), true).fetchSemanticsNodes().isEmpty() }

    @Test
    fun typedBarcodeIsLentOnceAndMailedOnTheReceipt() {
        openSelfCheckout()
        // Opening the screen makes a permission request with request code 300.
        assertEquals(300, shadowOf(compose.activity).lastRequestedPermission.requestCode)
        val before = checkoutCalls()
        enter(LENT)
        waitForText("Checkouts (1)")
        // Reads the due date that StandIn.server set for this checkout from Ben's patron record,
        // so the screen and the receipt can be matched against it.
        val due = StandIn.server.patron(BEN).getAsJsonArray("checkouts").map { it.asJsonObject }
            .single { it.get("item").asString == LENT }.get("due").asString
        // Entering the same barcode again shows an error, and the count below proves it sent no
        // second checkout.
        enter(LENT)
        waitForText("Checked Out Error")
        assertEquals(before + 1, checkoutCalls())
        click("Dismiss", last = true)
        click("Checkouts (1)")
        waitForText("Due: $due")
        click("Email Receipt")
        // Skips started intents until the chooser, whose EXTRA_INTENT holds the mail intent.
        val mail = generateSequence { shadowOf(compose.activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", mail.dataString)
        // The receipt body has a title line and a due-date line, followed by a blank line.
        assertEquals("Wildfire Season\nDue Date: $due\n\n", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyAndUnknownBarcodesAreRefused() {
        openSelfCheckout()
        val before = checkoutCalls()
        enter("")
        waitForText("Please enter an ISBN.")
        click("Cancel", last = true)
        enter(UNKNOWN)
        waitForText("Item $UNKNOWN was not found. Please ask at the desk.")
        click("Dismiss", last = true)
        // The second unknown entry shows the same message without another post, so the count rises
        // by one, not two.
        enter(UNKNOWN)
        waitForText("Item $UNKNOWN was not found. Please ask at the desk.")
        assertEquals(before + 1, checkoutCalls())
        click("Dismiss", last = true)
        click("Checkouts")
        // With nothing lent, the checkouts list still opens and offers Email Receipt.
        waitForText("Email Receipt")
    }

    @Test
    fun noAccountOrNoAnswerLeavesTheScreenUnlocked() {
        chooseLibrary()
        val before = checkoutCalls()
        // With no account selected, the call must leave the loading state off; this is checked
        // straight after the UI-thread call.
        compose.runOnUiThread { viewModel.checkoutWithBarcode(UNKNOWN, compose.activity) }
        assertFalse(compose.activity.loadingStateHolder.loadingState.value)
        // Calls the response handler directly with an all-null response, as when the server gives
        // no answer; its dialog must then be dismissible.
        V3NetworkResponseManager().apply { setInterface(viewModel) }.handleAccountSelfCheckout(V3AccountSelfCheckoutResponse(null, null, null))
        click("Dismiss", last = true)
        // Once an account is set directly on the state holder, the same call reaches the server.
        compose.activity.accountStateHolder.selectedAccount = V3PatronAccount(barcode = BEN, password = "5678")
        compose.runOnUiThread { viewModel.checkoutWithBarcode(UNKNOWN, compose.activity) }
        waitForText("Item $UNKNOWN was not found. Please ask at the desk.")
        assertEquals(before + 1, checkoutCalls())
    }

    private fun nfc(present: Boolean, on: Boolean = false) {
        shadowOf(compose.activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, present)
        // The adapter can only be switched on or off when the NFC feature is present.
        if (present) shadowOf(compose.activity.getSystemService(NfcManager::class.java)!!.defaultAdapter).setEnabled(on)
    }

    /** The served config has is_rfid 0; the loaded one is switched to 1 so Self checkout takes the NFC check. */
    private fun openRfidSelfCheckout() {
        compose.activity.configStateHolder.config.libraryConfiguration!!.screenConfig!!.selfCheckout!!.isRFID = 1
        click("Self checkout")
    }

    @Test
    fun nfcOffAsksForSettingsAndTurnedOnCloses() {
        nfc(present = true, on = false)
        chooseLibrary()
        openRfidSelfCheckout()
        waitForText("NFC is turned off. Please turn on NFC to use mobile checkout.")
        click("Open Settings", last = true)
        // Records the settings intent started for a result, so that result can be delivered back
        // later.
        val settings = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.action)
        nfc(present = true, on = true)
        // Delivering the result after NFC is switched on makes the app check again and close the
        // NFC Turned Off dialog.
        shadowOf(compose.activity).receiveResult(settings.intent, 0, null)
        gone("NFC Turned Off")
        assertEquals(NFCState.SelfCheckoutNFCEnabled, viewModel.nfcState.value)
    }

    @Test
    fun noNfcIsNotSupportedAndNfcOnStaysHome() {
        nfc(present = false)
        chooseLibrary()
        openRfidSelfCheckout()
        waitForText("This device does not support RFID mobile checkout.")
        click("Dismiss", last = true)
        nfc(present = true, on = true)
        click("Self checkout")
        compose.waitForIdle()
        assertEquals(NFCState.SelfCheckoutNFCEnabled, viewModel.nfcState.value)
        // With NFC on, no NFC dialog and no account prompt appear, so the screen stays home.
        assertTrue(screenTexts().none { it.startsWith("NFC") || it.startsWith("Please select") })
    }
}
