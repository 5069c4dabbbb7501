package com.pritetor.capiramobilev3.branches

import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritetor.capiramobilev3.base.data.convertHoursToTodayOpenCloseString
import com.google.gson.Gson
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.Hours
import com.pritetor.capiramobilev3.branches.view.LibraryInformationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone

/** The rules jobs 21 and 22 rest on: open/closed and today's hours by the branch's own clock, and the distance sort. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // as every test of the run (AppTest)
class BranchRulesTest {
    private val deviceZone = TimeZone.getDefault()
    /**
     * deviceZone is read before the init block below runs, because initializers run in source
     * order. Moving the init above it would make restoreZone put Pago_Pago back.
     */
    private val branchZone = "Pacific/Kiritimati" // UTC+14: its date always differs from the device's below (UTC-11)

    init {
        // JUnit builds a new instance for each test, so every test starts with the device at
        // UTC-11 and restoreZone undoes it afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /** A branch open only on the branch's today, with the given hours that day. */
    private fun branch(name: String, vararg hours: Pair<String, String>): Branch {
        // dayOfWeek.name is the enum name, for example "FRIDAY". Lowering it with Locale.US keeps
        // the JSON key "friday_start" the same under any default locale.
        val day = ZonedDateTime.now(ZoneId.of(branchZone)).dayOfWeek.name.lowercase(Locale.US)
        // ("start" to "00:00:00") becomes ,"friday_start":"00:00:00". With no pairs the branch has
        // only a timezone, so it is closed every day.
        val fields = hours.joinToString("") { (key, time) -> ",\"${day}_$key\":\"$time\"" }
        return Gson().fromJson("{\"name\":\"$name\",\"hours\":{\"timezone\":\"$branchZone\"$fields}}", Branch::class.java)
    }

    @Test
    fun openSortFollowsTheBranchsClock() {
        val allDay = branch("Open", "start" to "00:00:00", "end" to "23:59:59")
        val closed = branch("A closed")
        // The closed branch comes first both in the input and by name, so only an open-first rule
        // can produce this order.
        assertEquals(listOf("Open", "A closed"), LibraryInformationViewModel(arrayListOf()).didSortByOpen(arrayListOf(closed, allDay)).map { it.name })
    }

    @Test
    fun todaysHoursAreTheBranchsToday() {
        // These hours exist only on the branch's date. Reading the device's date would find no
        // hours for the day.
        assertEquals("12:00 AM - 11:59 PM", todaysHours(branch("Open", "start" to "00:00:00", "end" to "23:59:59").hours))
        // Split hours are open in either part; a branch without hours is closed, not a parse failure.
        assertEquals("12:00 AM - 11:59 PM", todaysHours(branch("Split", "start" to "00:00:00", "end" to "23:59:00",
            "start_secondary" to "23:59:00", "end_secondary" to "23:59:59").hours))
        assertEquals("Closed - Opens Closed", todaysHours(null))
    }

    private fun todaysHours(hours: Hours?): String {
        var text = ""
        // convertHoursToTodayOpenCloseString is called inside setContent, and text is assigned
        // from there.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            text = convertHoursToTodayOpenCloseString(hours, false, true, false)
        }
        // Idling the main looper runs the composition, so text is set before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    @Test
    fun closestSortPutsTheNearestBranchFirst() {
        val far = Branch(name = "Far", latitude = "45.0", longitude = "-93.0")
        val near = Branch(name = "Near", latitude = "44.95", longitude = "-93.31")
        val noPlace = Branch(name = "No place")
        // The user is about 0.001° of latitude from Near and far from Far. A branch without
        // coordinates sorts last.
        val user = Location("").apply { latitude = 44.949; longitude = -93.31 }
        assertEquals(listOf("Near", "Far", "No place"), LibraryInformationViewModel(arrayListOf()).sortByDistance(user, arrayListOf(noPlace, far, near)).map { it.name })
    }
}
