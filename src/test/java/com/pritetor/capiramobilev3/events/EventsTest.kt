/*
 * Drives MainActivity's events screens under Robolectric against StandIn.server. It covers search
 * by query and filter, loading the second page from the list, and an event's details with their
 * calendar and registration intents. openEvents picks a library and waits for the first event
 * list. search clears, types and submits the single text field. searches counts POST
 * /events/search calls, so a test can show that one action sends exactly one request.
 */
package com.pritetor.capiramobilev3.events

import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/** Jobs 23 and 24: the event search (query, filters, pages, no results) and an event's details. */
class EventsTest : AppTest() {
    private fun searches() = StandIn.server.calls().count { it.startsWith("POST /events/search") }

    private fun openEvents() {
        chooseLibrary()
        click("Events")
        waitForText("Toddler Story Time")
    }

    private fun search(query: String) {
        // The field is cleared first because performTextInput adds to any text already there.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()
    }

    @Test
    fun eventsAreSearchedByQueryAndFilter() {
        openEvents()
        search("python")
        waitForText("Intro to Python Workshop")
        assertFalse("Toddler Story Time" in screenTexts())

        // The query is cleared without submitting, so the filter search below runs without python.
        compose.onNode(hasSetTextAction()).performTextClearance()
        click("Filters")
        click("Book Club")
        val before = searches()
        compose.onAllNodesWithContentDescription("Close")[0].performClick() // closing the drawer searches once
        waitForText("Twin Rivers Book Club: Flood Season")
        assertFalse("Toddler Story Time" in screenTexts())
        assertEquals(before + 1, searches())

        search("knitting") // a query no Book Club event has
        waitForText("Your search returned no results. Please try changing your search query or filters.")
    }

    @Test
    fun scrollingToTheEndLoadsTheSecondPage() {
        openEvents()
        val list = compose.onAllNodes(hasScrollToIndexAction())[0]
        // Jumps near the end of the first page, so the following swipes reach its end and load the
        // next page; once the title is on screen, the remaining swipes are skipped.
        list.performScrollToIndex(90)
        repeat(10) { if ("Library Centennial Celebration" !in screenTexts()) list.performTouchInput { swipeUp() } }
        waitForText("Library Centennial Celebration") // only on the second page of 100
    }

    @Test
    fun eventDetailsAddToCalendarAndRegister() {
        openEvents()
        click("Twin Rivers Book Club: Flood Season")
        waitForText("This month we discuss Miriam Hale's Flood Season. Copies are on hold at the front desk.")
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo")) // a device zone other than UTC and the branch's
        // The default zone is restored in finally, so a failed click doesn't leave Tokyo set for
        // later tests.
        try { click("Add to Calendar") } finally { TimeZone.setDefault(zone) }
        val calendar = shadowOf(compose.activity).nextStartedActivity
        // Expected start is three days from today at 18:30 in America/Chicago, with the end 90
        // minutes later; a start taken from the device's Tokyo zone would not match.
        val start = LocalDate.now().plusDays(3).atTime(18, 30).atZone(ZoneId.of("America/Chicago"))
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals(start.toInstant().toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(start.plusMinutes(90).toInstant().toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertEquals("Twin Rivers Book Club: Flood Season", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The description holds the branch, the room, a blank line, then the event's text.
        assertEquals("Northbank Central Library\nCommunity Room B\n\nThis month we discuss Miriam Hale's Flood Season. Copies are on hold at the front desk.",
            calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))
        click("Register")
        val register = shadowOf(compose.activity).nextStartedActivity
        // Register opens BrowserActivity with the event's page in its url extra.
        assertEquals(BrowserActivity::class.java.name, register.component?.className)
        assertEquals("https://northbank-library.example/events/2", register.getStringExtra("url"))
    }
}
