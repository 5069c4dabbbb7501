package com.pritetor.capiramobilev3.account

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.gson.JsonObject
import com.pritetor.capiramobilev3.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone

/** Jobs 14 and 15: renewing checkouts and managing holds against Ada's account. */
class CheckoutsHoldsTest : AccountAppTest() {
    private fun checkouts() = StandIn.server.checkouts(ADA).map { it.asJsonObject }
    private fun holds() = StandIn.server.holds(ADA).map { it.asJsonObject }
    /**
     * first throws if the record is no longer listed; times_renewed is compared before and after
     * to count renewals.
     */
    private fun renewed(c: JsonObject) = checkouts().first { it["record_id"] == c["record_id"] }["times_renewed"].asInt
    private fun hold(record: String) = holds().firstOrNull { it["record_id"].asString == record }

    @Test
    fun renewOneSelectedAllAndNothingSelected() {
        openAccount()
        click("Checkouts")
        // With nothing selected, Renew Selected must answer with a "No item selected." dialog.
        click("Renew Selected")
        click("Renew Selected", last = true)
        dismiss("No item selected.")
        // Destructuring takes the first two renewable checkouts and throws if fewer than two
        // exist.
        val (one, two) = checkouts().filter { it["is_renewable"].asInt == 1 }
        val before = renewed(one)
        // Renews one checkout from its own button; the dialog must name it and its count must rise
        // by one.
        click("Renew")
        dismiss("Renewed 1 item: ${one["title"].asString}")
        assertEquals(before + 1, renewed(one))
        click(two["title"].asString)
        click("Renew Selected")
        click("Renew Selected", last = true)
        dismiss("Renewed 1 item: ${two["title"].asString}")
        click("Renew Selected")
        // Renew All renews the first checkout again, so it ends two renewals above where it
        // started.
        click("Renew All", last = true)
        dismiss("Renewed")
        assertEquals(before + 2, renewed(one))
    }

    @Test
    fun listsPageByOffset() {
        openAccount()
        click("Checkouts")
        waitForText("Renew Selected")
        // Scrolling to the end of the list makes the app request the next page.
        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() } // one swipe: repeated ones can ask for the same offset twice (left as found)
        // More than 10 results means a further page arrived. The app's list must then match the
        // server's record ids, in the same order.
        compose.waitUntil(10_000) { viewModel.myCheckoutsResults.value!!.size > 10 }
        assertEquals(checkouts().map { it["record_id"].asString }, viewModel.myCheckoutsResults.value!!.map { it.recordId })
    }

    @Test
    fun suspendResumeChangePickupAndCancel() {
        openAccount()
        // With suspend-by-date off, Suspend Item suspends at once without a date picker.
        screenConfig.myAccount!!.allowSuspendHoldsByDate = 0
        click("Holds")
        manage(1, "Suspend Item")
        dismiss("1 hold suspended.")
        assertEquals("Suspended", hold("1015")!!["status"].asString)
        manage(1, "Unsuspend Item")
        dismiss("1 hold resumed.")
        assertEquals("In queue", hold("1015")!!["status"].asString)
        manage(1, "Modify Pickup")
        waitForText("Northbank Riverside Branch")
        click("Southbank Main Library", last = true)
        click("Save")
        dismiss("1 hold now picked up at Southbank Main Library.")
        // After saving, the pickup dialog must be gone.
        assertFalse("Modify Pickup Location" in screenTexts())
        assertEquals("Southbank Main Library", hold("1015")!!["pickup_location"].asString)
        select("1021", "Cancel Items")
        dismiss("1 hold cancelled.")
        // A cancelled hold disappears from the server's list, so hold returns null.
        assertEquals(null, hold("1021"))
    }

    @Test
    fun suspendByDates() {
        openAccount()
        click("Holds")
        select("1006", "Suspend Items")
        compose.waitForIdle()
        // The date picker is a fragment, and last takes the one added most recently.
        val picker = compose.activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last()
        // A device zone whose offset today is larger than on the picked days, across a daylight-saving change.
        val zone = TimeZone.getDefault()
        val sydney = TimeZone.getTimeZone("Australia/Sydney")
        // If Sydney is in daylight time now, days picked in July (its standard time) have a
        // smaller offset. Otherwise Berlin is used with days in January. The range is a year
        // ahead, so it always lies in the future.
        val device = if (sydney.inDaylightTime(Date())) sydney else TimeZone.getTimeZone("Europe/Berlin")
        val start = LocalDate.now().plusYears(1).withMonth(if (device == sydney) 7 else 1).withDayOfMonth(10)
        val end = start.plusDays(7)
        @Suppress("UNCHECKED_CAST")
        val listeners = MaterialDatePicker::class.java.getDeclaredField("onPositiveButtonClickListeners").apply { isAccessible = true }
            .get(picker) as Set<MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>>
        // The listeners get each day as UTC midnight in epoch millis. The assertions below expect
        // the same calendar days back, whatever the device zone.
        fun utc(d: LocalDate) = d.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        TimeZone.setDefault(device)
        // The default zone is switched only while the listeners run and is restored in finally, so
        // later code keeps the original zone.
        try { listeners.forEach { it.onPositiveButtonClick(Pair(utc(start), utc(end))) } } finally { TimeZone.setDefault(zone) }
        dismiss("1 hold suspended until $end.")
        assertEquals("Suspended from $start to $end", hold("1006")!!["status"].asString)
    }


    /** Selects the hold, opens Manage Selected and picks the action. */
    private fun select(record: String, action: String) {
        waitForText("Manage Selected")
        val title = hold(record)!!["title"].asString
        // Scrolls first so the hold's title is composed and can be clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        click(title)
        click("Manage Selected")
        click(action, last = true)
    }

    /** Opens the Manage dialog of the i-th hold and picks the action. */
    private fun manage(i: Int, action: String) {
        waitForText("Manage Selected")
        // useUnmergedTree finds each Manage text node separately, and index i picks the i-th
        // hold's button.
        compose.onAllNodesWithText("Manage", useUnmergedTree = true)[i].performClick()
        click(action, last = true)
    }
}
