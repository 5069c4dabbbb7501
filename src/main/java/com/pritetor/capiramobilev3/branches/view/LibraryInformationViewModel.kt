/*
 * Holds a list of library branches and offers the sorting, filtering and open-now checks a view
 * can call. The name sorts reorder the held list in place, while the open-status and distance
 * sorts work on a list passed in. Open status flows from didSortByOpen through getCurrentDay and
 * getCurrentTime24 into isBranchOpen, which matches the weekday name to that day's start and end
 * strings. Search lowercases and trims both sides before a substring test.
 */
package com.pritetor.capiramobilev3.branches.view

import android.location.Location
import androidx.lifecycle.ViewModel
import com.pritetor.capiramobilev3.base.data.Branch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LibraryInformationViewModel : ViewModel {

    /**
     * Same list object the constructor received, so the caller sees the new order after
     * didSortAtoZ or didSortZtoA.
     */
    val branches: ArrayList<Branch>

    constructor(branches: ArrayList<Branch>) : super() {
        this.branches = branches
    }

    fun didSortAtoZ() {
        if (this.branches.count() > 1) {
            this.branches.sortBy { it.name }
        }
    }

    fun didSortZtoA() {
        if (this.branches.count() > 1) {
            this.branches.sortByDescending { it.name }
        }
    }

    /**
     * Returns a new list with open branches first and closed ones after, each group sorted by
     * name, and leaves the input order unchanged. For example, C (open), A (closed), B (open)
     * comes back as B, C, A.
     */
    fun didSortByOpen(branches: ArrayList<Branch>): ArrayList<Branch> {
        val openBranches = arrayListOf<Branch>()
        val closedBranches = arrayListOf<Branch>()

        branches.forEach {
            // Each branch is judged by the day and time in its own zone, as its hours text is.
            val zone = TimeZone.getTimeZone(it.hours?.timezone ?: "America/New_York")
            if (isBranchOpen(it, getCurrentDay(zone), getCurrentTime24(zone) ?: return branches)) {
                openBranches.add(it)
            } else {
                closedBranches.add(it)
            }
        }

        if (openBranches.count() > 1) {
            openBranches.sortBy { it.name }
        }

        if (closedBranches.count() > 1) {
            closedBranches.sortBy { it.name }
        }

        return ArrayList(openBranches + closedBranches)
    }

    /**
     * Open means the current time lies between that day's start and end, both ends included: with
     * 09:00:00 to 17:00:00, 17:00:00 is open and 17:00:01 is closed. A closure flag of 1, missing
     * or empty times, or an unknown day all give closed.
     */
    fun isBranchOpen(branch: Branch, currentDay: String, currentTime: String) : Boolean {

        if (branch.hours?.temporaryClosure == 1) {
            return false
        }

        var startTime: String? = null
        var endTime: String? = null

        // Day names must be the English forms getCurrentDay produces with Locale.US; any other
        // value leaves both times null.
        when (currentDay) {
            "Monday" ->  {
                startTime = branch.hours?.mondayStart
                endTime = branch.hours?.mondayEnd
            }
            "Tuesday" ->  {
                startTime = branch.hours?.tuesdayStart
                endTime = branch.hours?.tuesdayEnd
            }
            "Wednesday" ->  {
                startTime = branch.hours?.wednesdayStart
                endTime = branch.hours?.wednesdayEnd
            }
            "Thursday" ->  {
                startTime = branch.hours?.thursdayStart
                endTime = branch.hours?.thursdayEnd
            }
            "Friday" ->  {
                startTime = branch.hours?.fridayStart
                endTime = branch.hours?.fridayEnd
            }
            "Saturday" ->  {
                startTime = branch.hours?.saturdayStart
                endTime = branch.hours?.saturdayEnd
            }
            "Sunday" ->  {
                startTime = branch.hours?.sundayStart
                endTime = branch.hours?.sundayEnd
            }
        }

        if (startTime == null || endTime == null) return false
        if (startTime.count() <= 0 || endTime.count() <= 0) return false

        // Times are compared lexically as HH:mm:ss strings
        if (currentTime < startTime || currentTime > endTime) {
            return false
        }

        return true
    }

    /**
     * Uses the branch's zone, so near midnight the weekday can differ from the device's.
     */
    fun getCurrentDay(zone: TimeZone): String {
        val sdf = SimpleDateFormat("EEEE", Locale.US).apply { timeZone = zone }
        return sdf.format(Date())
    }

    fun getCurrentTime24(zone: TimeZone): String? {
        // Locale.US keeps ASCII digits, which the HH:mm:ss hours are compared against.
        return SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = zone }.format(Date())
    }

    /**
     * A null or empty search matches every branch; otherwise one matching field is enough. A
     * search of only spaces trims to an empty term, which matches any non-null field.
     */
    fun branchContainsTerm(branch: Branch, search: String?): Boolean {

        if (search == null || search.isEmpty()) { return true }

        if (stringContainsTerm(branch.name, search)) return true
        if (stringContainsTerm(branch.address1, search)) return true
        if (stringContainsTerm(branch.address2, search)) return true
        if (stringContainsTerm(branch.city, search)) return true
        if (stringContainsTerm(branch.state, search)) return true
        if (stringContainsTerm(branch.zip, search)) return true
        if (stringContainsTerm(branch.primaryPhone, search)) return true
        if (stringContainsTerm(branch.primaryWebsite, search)) return true
        if (stringContainsTerm(branch.primaryEmail, search)) return true

        return false
    }

    /**
     * A null field never matches; "Main St" matches the term " main ".
     */
    fun stringContainsTerm(checkString: String?, term: String): Boolean {
        return checkString?.lowercase()?.trim()?.contains(term.lowercase().trim()) ?: false
    }

    /**
     * Stores each branch's distance in meters, then sorts the passed list in place and returns it.
     * Missing coordinates count as 0, 0.
     */
    fun sortByDistance(userLocation: Location, branches: ArrayList<Branch>): ArrayList<Branch> {
        branches.forEach {

            val branchLocation = Location("")
            branchLocation.latitude = it.latitude?.toDouble() ?: 0.toDouble()
            branchLocation.longitude = it.longitude?.toDouble() ?: 0.toDouble()

            it.distance = userLocation.distanceTo(branchLocation)
        }

        if (branches.count() > 1) { branches.sortBy { it.distance }}

        return branches
    }


}
