/*
 * Runs Robolectric Compose tests that drive MainActivity's catalog screens and check each outcome
 * three ways: by the text on screen, by the CatalogViewModel held by the current activity, and by
 * the request log and stored holds of StandIn.server. Every test first picks a library with
 * chooseLibrary from AppTest. Most then go through search, which replaces the text in the one
 * editable field and submits it. The paging tests watch results() grow, or feed records into the
 * view model themselves and count POST /catalog/search calls. The hold tests add Ben's account
 * partway through with addBen and then choose it.
 */
package com.pritetor.capiramobilev3.catalog

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.StandIn
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 5-9: catalog search, carousels, ISBN lookup, item details and holds, from MainActivity against the stand-in. */
class CatalogTest : AppTest() {
    /**
     * A getter, so the view model is looked up again on every read; after the activity is
     * recreated it gives the one scoped to the new activity, and ViewModelProvider returns the
     * same instance for the same owner.
     */
    private val catalog get() = ViewModelProvider(compose.activity)[CatalogViewModel::class.java]

    /**
     * A null list, as before any search has answered, reads as empty, so waitUntil conditions such
     * as isNotEmpty can poll it from the start.
     */
    private fun results() = catalog.catalogSearchResults.value.orEmpty()

    /** Types the query into the (only) search field and submits it. */
    private fun search(query: String) {
        // performTextReplacement needs exactly one matching node, so this fails on a screen that
        // shows two editable fields; replacing rather than adding text clears the previous query.
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement(query)
        // The IME action submits the query as the keyboard's search key would, and waitForIdle
        // lets Compose settle before the caller reads the screen.
        field.performImeAction()
        compose.waitForIdle()
    }

    /**
     * The unmerged tree is searched so the label's text node counts as a descendant of the field,
     * for example the field labelled ISBN Number; performTextInput adds to any text already in the
     * field.
     */
    private fun typeInto(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasAnyDescendant(hasText(label)), useUnmergedTree = true).performTextInput(text)

    /** Job 10's screen, reached from the request screen: adds Ben's account. */
    private fun addBen() {
        // Waiting for Ben's name makes sure the account list has updated before the caller clicks
        // it.
        addAccount(BEN, "5678")
        waitForText("Ben Okafor")
    }

    @Test
    fun searchWithQueryFilterAndSecondPage() {
        chooseLibrary()
        search("e")
        compose.waitUntil(30_000) { results().isNotEmpty() }
        val first = results().size
        // The gesture goes to the scrollable node that contains the first result's title, so it
        // lands on the results list and not on another scrollable node; reaching the end of the
        // list should load a further page and grow it past first.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText(results()[0].title!!))).performTouchInput { swipeUp() }
        compose.waitUntil(30_000) { results().size > first }

        search("keeper's")
        waitForText("Twin Rivers Saga ; 1")
        // The query is typed with a straight apostrophe, but StandIn.server's log must show it
        // sent as U+2019.
        assertTrue("the query goes out with a curly apostrophe", StandIn.server.logs().any { "keeper\u2019s" in it.toString() })
        click("Filters")
        // last = true clicks the last node with this text, which is the option in the filter
        // drawer rather than any earlier match.
        click("Large Print", last = true)
        compose.onNodeWithContentDescription("Close").performClick()
        // Closing the drawer applies the filter; singleOrNull passes only when exactly one result
        // is left and its format is Large Print.
        compose.waitUntil(30_000) { results().singleOrNull()?.format == "Large Print" }

        search("zzqx")
        waitForText("Your search returned no results", substring = true)
    }

    /** Issue 38: each swipe to the bottom asks for the next page once, so every record shows once. */
    @Test
    fun swipingToTheEndShowsEachRecordOnce() {
        chooseLibrary("Southbank Public Library")
        search("the")
        compose.waitUntil(30_000) { results().isNotEmpty() }
        val list = compose.onAllNodes(hasScrollToIndexAction())[0]
        // Four swipes, each followed by a pause for the page request and an idle; with the
        // Southbank data the list should end with 21 records.
        repeat(4) {
            list.performTouchInput { swipeUp() }
            Thread.sleep(1500)
            compose.waitForIdle()
        }
        val records = results().map { it.recordId }
        assertEquals(21, records.size)
        // The list equals its distinct copy only if no record id repeats, which would happen if
        // one swipe fetched the same page twice.
        assertEquals(records.distinct(), records)
    }

    @Test
    fun pagingStopsOnceAThousandResultsWouldBePassed() {
        chooseLibrary()
        search("e")
        compose.waitUntil(30_000) { results().isNotEmpty() }
        val page = results().size
        // A lambda, so every call reads StandIn.server's call log afresh.
        val searches = { StandIn.server.calls().count { it == "POST /catalog/search" } }
        // Feeds generated records, each with a unique id, through the view model's
        // additional-results handler; it adds held minus the current count of records, then asks
        // for the next page on the UI thread.
        fun holdAndAsk(held: Int) = compose.runOnUiThread {
            catalog.handleCatalogAdditionalSearchResults(List(held - results().size) { V3CatalogSearchResult(recordId = "x$held-$it") })
            // Runs the tasks queued on the main looper so the handler's update is applied before
            // requestAdditionalSearchResults reads the list.
            shadowOf(compose.activity.mainLooper).idle()
            catalog.requestAdditionalSearchResults()
        }
        val before = searches()
        // With a 20-record page, for example, 980 held plus one more page reaches exactly 1000, so
        // one more search is sent.
        holdAndAsk(1000 - page)
        compose.waitUntil(30_000) { searches() == before + 1 }
        // 981 held plus another 20 would reach 1001, so no search should be sent.
        holdAndAsk(1001 - page)
        // When the expected result is that nothing happens, there is nothing to wait for, so a
        // fixed pause gives any stray request time to reach the log.
        Thread.sleep(1500)
        assertEquals(before + 1, searches())
    }

    @Test
    fun homeCarouselAndMoreCollections() {
        chooseLibrary()
        waitForText("New at Northbank")
        click("More Collections")
        waitForText("Staff Picks")
        compose.onNodeWithContentDescription("Back").performClick()
        // Switching library goes back to library selection, and the carousels must then be
        // Southbank's.
        compose.onNodeWithContentDescription("Switch Library").performClick()
        chooseLibrary("Southbank Public Library")
        waitForText("New at Southbank")
        click("More Collections")
        waitForText("Mystery Shelf")
        // Northbank's Staff Picks collection must not remain after the switch.
        assertTrue(compose.onAllNodes(hasText("Staff Picks")).fetchSemanticsNodes().isEmpty())
        // Clicks the first clickable node inside any scrollable list, which here is expected to be
        // the first Southbank carousel item; its details load into catalogItemDetails.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()))[0].performClick()
        compose.waitUntil(30_000) { catalog.catalogItemDetails.value?.title == "Summer of the Comet" }
    }

    @Test
    @Config(qualifiers = "w320dp-h891dp-xhdpi") // Robolectric #8460: a text field in a platform-width dialog never idles above 320dp
    fun isbnTypedByHand() {
        chooseLibrary()
        search("comet")
        waitForText("Summer of the Comet")
        compose.onNodeWithContentDescription("Scan").performClick()
        click("Enter Manually")
        // Searching with the field empty shows a prompt and sends no search.
        click("Search", last = true)
        waitForText("Please enter an ISBN.")
        typeInto("ISBN Number", "9781555010027")
        click("Search", last = true)
        // The ISBN search should give two records, both titled Flood Season.
        compose.waitUntil(30_000) { results().map { it.title } == listOf("Flood Season", "Flood Season") }

        // The camera path: the permission answer (request 200) opens the scan screen, whose bar offers manual entry.
        compose.onNodeWithContentDescription("Scan").performClick()
        click("Camera")
        // Robolectric records the permission request rather than showing a dialog, so the test
        // grants CAMERA and delivers the answer itself.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(200, request.requestCode)
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Calls the activity's callback directly with request code 200 and a granted result, as
        // the system would once the user answers.
        compose.activity.onRequestPermissionsResult(200, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        click("Manually Enter ISBN")
        typeInto("ISBN Number", "9780000000002")
        click("Search", last = true)
        // An ISBN unknown to the server ends in the not-found message.
        waitForText("The item with this ISBN does not exist", substring = true)
    }

    /** A recreated activity's camera manager replaces the old one's observer: the scan screen opens once, so one back leaves it. */
    @Test
    fun scanOpensOnceAfterTheActivityIsRecreated() {
        chooseLibrary()
        // After recreation, compose.activity and catalog refer to the new activity, and the
        // library chosen before it must still apply.
        compose.activityRule.scenario.recreate()
        search("comet")
        waitForText("Summer of the Comet")
        // CAMERA is granted beforehand, so Camera opens the scan screen with no permission answer
        // to deliver.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithContentDescription("Scan").performClick()
        click("Camera")
        waitForText("Manually Enter ISBN")
        // If the scan screen had been opened twice, one back press would leave the second copy on
        // screen, and the results would not show.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("Summer of the Comet")
    }

    @Test
    fun detailsWithCopiesReviewsSimilarAndLink() {
        chooseLibrary()
        search("keeper's daughter")
        click("Twin Rivers Saga ; 1")
        waitForText("Author website")
        click("Copies")
        waitForText("Southbank Main Library")
        click("Reviews")
        waitForText("Valley Book Review")
        click("Similar")
        waitForText("Flood Season")
        click("Author website")
        // Robolectric records the started intent instead of launching it, and the link's address
        // travels in its url extra.
        assertEquals("https://miriamhale.example", shadowOf(compose.activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun holdWithPickupChoice() {
        chooseLibrary()
        search("clay soil")
        click("Place a Hold")
        // With no account saved, placing a hold first asks for one.
        waitForText("Please select an account to proceed.")
        addBen()
        click("Ben Okafor")
        waitForText("Select Pickup Location")
        click("Northbank Central Library")
        // last = true picks the dialog's button rather than the item's Place a Hold button behind
        // it.
        click("Place a Hold", last = true)
        waitForText("Hold placed on Gardening on Clay Soil for pickup at Northbank Central Library", substring = true)
        // Checks that StandIn.server stored the hold under Ben's barcode, not only that the
        // message appeared.
        assertTrue(StandIn.server.holds(BEN).toString().contains("Gardening on Clay Soil"))
    }

    @Test
    fun holdWithOneAccountAndVolume() {
        chooseLibrary()
        // With pickup selection switched off in the loaded configuration, no pickup dialog
        // appears, and the message names Southbank Main Library.
        catalog.config.libraryConfiguration!!.screenConfig!!.myAccount!!.disableSelectionHoldsPickupLocation = 1
        search("clockmaker")
        click("Place a Hold")
        addBen()
        click("Ben Okafor")
        waitForText("Hold placed on The Clockmaker's Apprentice for pickup at Southbank Main Library", substring = true)
        click("Dismiss")

        // Now the only account: the hold goes out at once; this record first asks for a volume.
        search("field guide birds")
        waitForText("Field Guide to Birds of the River Valley")
        click("Place a Hold")
        waitForText("Please select a volume.")
        click("v.2 Songbirds")
        click("Place a Hold", last = true)
        waitForText("Hold placed on Field Guide to Birds of the River Valley (v.2)", substring = true)
        click("Dismiss")

        // A refusal without volumes shows the server's message.
        search("lantern room")
        waitForText("The Lantern Room Murders")
        click("Place a Hold")
        waitForText("You already have a hold on The Lantern Room Murders.", substring = true)
    }

    companion object {
        /**
         * Ben's barcode, used both for addAccount and to look up his holds on StandIn.server.
         */
        const val BEN = "21000000000002"
    }
}
