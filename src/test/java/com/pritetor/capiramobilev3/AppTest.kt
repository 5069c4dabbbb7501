package com.pritetor.capiramobilev3

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Base of the tests that run the app from MainActivity against the stand-in backend. */
@RunWith(StandInTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's JDK TLS fails on Conscrypt's EC parameters
abstract class AppTest {
    /**
     * Runs in init, before the compose rule launches MainActivity, so the providers exist for
     * every test.
     */
    init {
        StandIn.startProviders()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Searches the unmerged tree for up to 30 s, so text inside merged nodes is found. A timeout
     * fails listing every text on screen.
     */
    fun waitForText(text: String, substring: Boolean = false) = try {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; the screen shows ${screenTexts()}", e)
    }

    /** Clicks the first node with the text, or the last (a dialog's button over the screen's). */
    fun click(text: String, last: Boolean = false) {
        waitForText(text)
        val nodes = compose.onAllNodesWithText(text, useUnmergedTree = true)
        // waitForText has ensured at least one match, so the last index is never -1.
        nodes[if (last) nodes.fetchSemanticsNodes().size - 1 else 0].performClick()
        compose.waitForIdle()
    }

    /** Every text on screen, for failure messages. */
    fun screenTexts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts)

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap(::texts)

    /** From an account listing: types the barcode (if any) and PIN and logs in. */
    fun addAccount(barcode: String, pin: String) {
        click("Add Account")
        waitForText("Log in")
        // The first text field is taken as the barcode and the second as the PIN. With no barcode
        // the first field is left empty.
        val fields = compose.onAllNodes(hasSetTextAction())
        if (barcode.isNotEmpty()) fields[0].performTextInput(barcode)
        fields[1].performTextInput(pin)
        click("Log in")
    }

    /** Job 2: picks a library (on the first screen or the switch screen), saves its first alert topics and waits for its home screen. */
    fun chooseLibrary(name: String = "Northbank Public Library") {
        click(name)
        click("Continue")
        // The second Continue is the dialog's, drawn over the screen's own button.
        click("Continue", last = true)
        click("Save")
        click("Dismiss")
        waitForText("Search the catalog")
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() = StandIn.start()
    }
}
