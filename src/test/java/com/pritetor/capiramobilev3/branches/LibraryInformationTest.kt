package com.pritetor.capiramobilev3.branches

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pritetor.capiramobilev3.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Jobs 21 and 22: the branch list (search, sorts, location) and a branch's details. */
class LibraryInformationTest : AppTest() {
    /**
     * The path is relative to the working directory, so the tests must run from the directory that
     * holds stubs.
     */
    private val branches = JsonParser.parseReader(File("stubs/server/data.json").reader()).asJsonObject.getAsJsonArray("branches").map { it.asJsonObject }
    private val names = branches.map { it["name"].asString }

    /**
     * Keeps only the texts that are branch names, in the order they appear on screen.
     */
    private fun shownBranches() = screenTexts().filter { it in names }

    /** Answers the pending runtime permission request as the system's prompt would; returns the permissions asked for. */
    private fun answerPermissions(granted: Boolean): List<String> {
        val activity = shadowOf(compose.activity)
        // Skips other started activities until the permission request. The sequence ends at the
        // first null, so first throws if no request was started.
        val request = generateSequence { activity.nextStartedActivityForResult }.first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // One result per requested permission, all granted or all denied.
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        compose.runOnUiThread {
            // The result is delivered on the UI thread, where the activity handles it.
            activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        }
        return names.toList()
    }

    private fun openLocations() {
        // Uses up the start-up request so that the next answer reaches the location request.
        answerPermissions(granted = false) // the notification prompt at start
        chooseLibrary()
        click("Locations & hours")
        waitForText("Northbank Riverside Branch")
    }

    private fun sortBy(choice: String) {
        // Index 0 is taken in case more than one node has this description.
        compose.onAllNodesWithContentDescription("Filters")[0].performClick()
        click(choice)
        compose.onAllNodesWithContentDescription("Close")[0].performClick()
        compose.waitForIdle()
    }

    /** Open by the branch's own clock and its day's hours, as data.json gives them. */
    private fun openNow(branch: JsonObject): Boolean {
        val hours = branch.getAsJsonObject("hours")
        val now = ZonedDateTime.now(ZoneId.of(hours["timezone"].asString))
        val day = now.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US).lowercase()
        val time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        // Zero-padded HH:mm:ss strings compare in time order. A missing day key makes asString
        // throw.
        return time >= hours["${day}_start"].asString && time <= hours["${day}_end"].asString
    }

    @Test
    fun branchListIsSearchedAndSorted() {
        // Permission, an enabled GPS provider and a location are set before the screen opens, so
        // Closest can sort at once.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = compose.activity.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.9490; longitude = -93.3100 })
        openLocations()

        // No branch name contains "water street", yet one branch is expected, so the search covers
        // more than names.
        compose.onNode(hasSetTextAction()).performTextInput("water street")
        compose.waitForIdle()
        assertEquals(listOf("Northbank Riverside Branch"), shownBranches())
        compose.onNode(hasSetTextAction()).performTextClearance()

        sortBy("Sort Z-A")
        assertEquals(listOf("Southbank Main Library", "Southbank Hillside Branch", "Northbank Riverside Branch"), shownBranches())
        sortBy("Sort A-Z")
        assertEquals(listOf("Northbank Central Library", "Northbank Riverside Branch", "Southbank Hillside Branch"), shownBranches())
        sortBy("Sort by Open")
        // Open branches come first, then by name. The expectation is recomputed at run time
        // because the answer depends on the time of day.
        assertEquals(branches.sortedWith(compareBy({ !openNow(it) }, { it["name"].asString })).map { it["name"].asString }.take(3), shownBranches())
        sortBy("Sort Closest")
        assertEquals(listOf("Southbank Hillside Branch", "Northbank Riverside Branch", "Northbank Central Library"), shownBranches())
    }

    @Test
    fun deniedLocationPermissionOffersTheAppSettings() {
        openLocations()
        // The location permission is expected to be requested with code 100.
        assertEquals(100, shadowOf(compose.activity).lastRequestedPermission.requestCode)
        assertFalse("Location Permissions Denied" in screenTexts()) // asked once, so not answered as a second concurrent request
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), answerPermissions(granted = false))
        waitForText("Location Permissions Denied")
        click("Open Settings")
        val settings = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", compose.activity.packageName, null), settings.data)
        // Closest without a location asks again and keeps the list as it was.
        val shown = shownBranches()
        sortBy("Sort Closest")
        // Closest without a location starts a new request for the same two permissions.
        assertEquals(2, answerPermissions(granted = false).size)
        assertEquals(shown, shownBranches())
    }

    @Test
    fun branchDetailsShowHoursContactsAndMap() {
        openLocations()
        click("Northbank Central Library")
        waitForText("Library Details")
        // The week's hours as the branch posts them (its own zone), its phones, e-mails, holidays and services.
        for (text in listOf("Monday: ", "9:00 AM - 8:00 PM", "Sunday: ", "12:00 PM - 5:00 PM", "Children's desk", "612-555-0102",
            "Local history room", "history@northbank-library.example", "Thanksgiving Day", "Meeting rooms")) waitForText(text)
        // single fails unless exactly one map view is on screen.
        val map = compose.activity.window.decorView.descendants().filterIsInstance<MapView>().single()
        var markers = emptyList<Pair<String?, LatLng?>>()
        // The callback must have run before the next line, otherwise markers stays empty and the
        // check fails.
        map.getMapAsync { markers = it.markers.map { m -> m.title to m.position } }
        assertEquals(listOf("Northbank Central Library" to LatLng(44.9801, -93.2702)), markers)
    }
}

/** This view and every view under it. */
internal fun View.descendants(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())
