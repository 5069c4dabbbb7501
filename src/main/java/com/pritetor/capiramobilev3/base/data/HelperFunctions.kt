/*
 * Shared helpers for the app's screens: URL correction, currency text and loose money parsing,
 * Compose utilities (an infinite-scroll trigger, a keyboard-dismissing click, keep-screen-on,
 * screen size and tablet checks), Android actions (maps, browser, email and dialer intents, window
 * brightness) and opening-hours text for locations. The hours path starts at
 * convertHoursToTodayOpenCloseString or convertHoursForWeek, which pick one day's times from Hours
 * and pass them to convertHoursToOpenCloseString. That function places the times on today's date
 * in the location's zone, decides open or closed, and asks getNextOpenTime for the next opening
 * once the day is over. Hours strings are parsed as HH:mm:ss, and a day whose start and end are
 * both MIDNIGHT counts as closed. Functions marked @Composable read composition locals or string
 * resources, so they can only run during composition.
 */
package com.pritetor.capiramobilev3.base.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.util.Base64
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.R

import java.text.NumberFormat
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared logger; each function tags its entries through Function(name).
 */
private val debug = V3Logger("HelperFunctions")

/**
 * Prefix and suffix are written only together with a non-blank value, so appendNonBlank(", ", "Apt
 * 4") adds ", Apt 4" while a null or blank value adds nothing at all.
 */
fun StringBuilder.appendNonBlank(
    prefix: String = "",
    value: String?,
    suffix: String = ""
) {
    if (!value.isNullOrBlank()){
        append(prefix)
        append(value)
        append(suffix)
    }
}

/**
 * Returns the pair (valid, correctedUrl); callers should open the corrected form, since the
 * receiver may lack a scheme.
 */
fun String.isValidURL(): Pair<Boolean,String> {
    val url = this

    /* Auto correct:
     1. Will get the full input url scheme, if user provides https:// | http:// in input
     2. Will Append https to url, if user doesn't provide scheme in input
    */
    val correctedUrl = when {
        // The "https" test must come before "http", because every https URL also starts with
        // "http". Prefix tests are case-sensitive.
        url.startsWith("https") -> url
        url.startsWith("http") -> url
        url.startsWith("www") -> "https://${url}"
        else -> "https://www.${url}"
    }

    val isHttp = when {
        url.startsWith("https") -> URLUtil.isHttpsUrl(url)
        url.startsWith("http") -> URLUtil.isHttpUrl(url)
        url.startsWith("www") -> URLUtil.isHttpsUrl("https://${url}")
        else -> URLUtil.isHttpsUrl("https://www.${url}")
    }

    return Pair(isHttp,correctedUrl)
}

@Composable
fun LazyListState.OnBottomReached(
    loadMore: () -> Unit,
) {
    // Both values are remembered across recompositions, so the collector below sees the last index
    // and the last list length it requested for.
    val previousIndex = remember { mutableStateOf(firstVisibleItemIndex) }
    val requestedItemsCount = remember { mutableStateOf(-1) }

    // Loading is triggered only when the first visible index grows (the user scrolls down) and the
    // last visible item is at or past totalItemsCount - 2. With 20 items, that means index 18 or
    // 19. loadMore is called once per list length: later downward steps wait for the list to grow,
    // and an upward step lets a later swipe ask again, for a page that failed.
    LaunchedEffect(key1 = this) {
        // Only changes of firstVisibleItemIndex wake this collector; layoutInfo is read inside it
        // as a plain value and does not trigger loading by itself.
        snapshotFlow { firstVisibleItemIndex }
            .collect { index ->
                val isScrollingDown = index > previousIndex.value
                if (isScrollingDown) {
                    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    val totalItemsCount = layoutInfo.totalItemsCount
                    //Load more once the last visible item is within 2 items of the end
                    if (lastVisibleItemIndex != null && lastVisibleItemIndex >= totalItemsCount - 2 && totalItemsCount != requestedItemsCount.value) {
                        requestedItemsCount.value = totalItemsCount
                        loadMore()
                    }
                } else {
                    requestedItemsCount.value = -1
                }
                // Stored after the check, so the next emission is compared with this one.
                previousIndex.value = index
            }
    }
}

/**
 * Clickable without ripple effect, and it hides keyboard on click
 */
fun Modifier.hideSoftKeyboardOnClick(): Modifier = composed {
    // composed gives each use of the modifier the focus manager of the place where it is applied.
    val focusManager = LocalFocusManager.current

    // Appended to the receiver, so earlier modifiers in the chain still apply.
    this.then(
        Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = {
                focusManager.clearFocus()
            }
        )
    )

}

//Translate a HomeLibrary code to the name of its matching pickup location
fun translateHomeLibrary(pickupLocations: List<PickupLocations>, code: String?): String? {

    // The first matching location wins. An exact match is tried first, then a case-insensitive
    // one, so "main" matches a value of "MAIN".
    for (location in pickupLocations) {
        // A null code matches a location whose value is also null and returns that location's
        // name.
        if (location.value == code
            ||
            location.value?.lowercase() == code?.lowercase()
        ) {
            return location.name
        }
    }

    // With no match, or an empty list, the raw code is returned unchanged, so callers show the
    // code itself.
    return code

}

/*
 * Use this function if you need to keep your screen on. Returns to default after being out of screen
 * */
@Composable
fun KeepScreenOn() {
    val currentView = LocalView.current
    // Keyed on Unit, the effect runs once when the composable enters composition, and onDispose
    // runs when it leaves.
    DisposableEffect(Unit) {
        currentView.keepScreenOn = true
        onDispose {
            currentView.keepScreenOn = false
        }
    }
}

/**
 * Don't have a way to EXTRACTLY know where the decimal is suppose to be, this always return something
 * close to an actual number at most +/- 1 cent off
 * */
fun String.forceToDouble(): Double {

    // Stays 0.0 when nothing can be parsed, so the result is never null.
    var convertedValue: Double = 0.0

    // Both "-12.50" and "(12.50)" count as negative; a leading "(" without a closing ")" does not.
    val isNegated = this.startsWith("-") || (this.startsWith("(") && this.endsWith(")"))

    // Splitting on "." gives the whole part and the cents part. A third piece, as in "1.2.3", is
    // ignored below.
    val removeSymbols = this
        .replace("-","")
        .replace("(","")
        .replace(")","")
        .split(".")

    try {

        if (removeSymbols.isNotEmpty()) {
            if (removeSymbols.size == 1) {

                //If no decimal (e.g number has no cents) parse the whole value
                convertedValue = removeSymbols[0].toDoubleOrNull() ?: 0.0

                if (isNegated) {
                    convertedValue = -convertedValue
                }

            } else {
                //Reconstruct as whole part + "." + (first 2 decimal digits) -> "1234.58"
                val number = "${removeSymbols[0]}.${removeSymbols[1].take(2)}"
                // The cents are cut to two digits, not rounded: "1234.5678" becomes "1234.56". If
                // the whole part cannot be parsed, the value stays 0.0.
                number.toDoubleOrNull()?.let { value ->
                    convertedValue = if (isNegated) -value else value
                }
            }
        }


    } catch (exception: Exception){
        // Logged errors are swallowed, and whatever value was reached so far, usually 0.0, is
        // returned.
        debug.Function("String.forceToDouble").logError(exception.toString())
    }

    return convertedValue
}

fun Double?.toCurrencyString(currencyCode: String? = null): String {

    // Grouping, symbol position and the default currency all follow the device locale.
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())

    if (currencyCode != null) {
        try {
            // An unknown code makes Currency.getInstance throw; the error is logged and the
            // locale's own currency is kept.
            format.currency = Currency.getInstance(currencyCode)
        }
        catch (exception: Exception) {
            debug.Function("Double?.toCurrencyString").logError(exception.toString())
        }
    }

    // A null receiver is formatted as zero.
    return format.format(this ?: 0.0)
}

/**
 * The parameter is passed straight on as the currency code for Double?.toCurrencyString.
 */
fun String?.toCurrencyString(locale: String? = null): String {

    if (this.isNullOrBlank()) return 0.0.toCurrencyString(locale)

    // Negativity is read before symbols are stripped, because the regex below removes "-" and
    // parentheses.
    val isNegated = this.startsWith("-") || (this.startsWith("(") && this.endsWith(")"))
    val prefix = if (isNegated) "-" else ""

    // Everything but digits and dots is removed, so "$1,234.50" becomes "1234.50".
    val valueWithoutSymbols = this
        .replace(Regex("[^\\d.]"),"")

    // A lone "." would parse to nothing, so it falls through to zero.
    if (valueWithoutSymbols.isNotEmpty() && valueWithoutSymbols != ".") {
        try {
            val numericValue = (prefix + valueWithoutSymbols).toDouble()
            return numericValue.toCurrencyString(locale)

        } catch (exception: NumberFormatException) {
            debug.Function("String?.toCurrencyString").logError(exception.toString())

            //Will attempt to parse this as best as possible
            val numericValue = (prefix + valueWithoutSymbols).forceToDouble()
            return numericValue.toCurrencyString(locale)
        }
    }

    return 0.0.toCurrencyString(locale)
}

/**
 * Mutates both the branches and the list in place, and returns the same list object.
 */
fun sortByDistance(userLocation: Location, branches: ArrayList<Branch>): ArrayList<Branch> {

    //Update the distance on each one first
    branches.forEach { branch ->
        val location: Location = Location("")
        // A missing coordinate becomes 0.0, so that branch is measured to the point 0,0.
        location.latitude = branch.latitude?.toDouble() ?: 0.0
        location.longitude = branch.longitude?.toDouble() ?: 0.0

        // Distance in meters along the earth's surface from the user to the branch.
        branch.distance = userLocation.distanceTo(location)
    }

    //Order branches by distance
    //1. If more than one let's sort the list
    if (branches.size > 1)
        // Ascending order puts the nearest branch first; branches at equal distance keep their
        // earlier order, since list sorting is stable.
        branches.sortWith { lhs, rhs ->
            compareValues(lhs.distance,rhs.distance)
        }

    return branches
}

fun convertBase64(imageString: String): Bitmap {

    // The input must be valid Base64 text, or decode throws before any fallback is reached.
    val decodedString: ByteArray = Base64.decode(imageString, Base64.DEFAULT)
    val placeHolder: ByteArray = Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT)

    // decodeByteArray returns null when the bytes are not an image it can read.
    val decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

    if (decodedBitmap == null) {
        // The built-in placeholder image is returned instead, so callers always get a Bitmap.
        return BitmapFactory.decodeByteArray(placeHolder, 0, placeHolder.size)
    }

    return decodedBitmap
}

/**
 * On the JVM this extension and the top-level function both take one String, so a separate name is
 * needed for both to exist.
 */
@JvmName("convertBase64Of")
fun String.convertBase64(): Bitmap = convertBase64(this)

/**
 * Actions other than the four below, or a null destination, do nothing.
 */
fun actionIntent(context: Context, action: String?, destination: String?) {
    when (action) {
        "Directions" -> {
            destination?.let {
                // The destination is URL-encoded, so spaces and commas in an address stay inside
                // the query value.
                val gmmIntentUri: Uri =
                    ("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(it)).toUri()
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Setting the package sends the intent only to that maps app, with no app chooser.
                mapIntent.setPackage("com.google.android.apps.maps")
                ContextCompat.startActivity(context, mapIntent, null)
            }
        }

        "Website" -> {
            destination?.let {
                // The URL is opened inside the app's own BrowserActivity, which reads it from the
                // "url" extra.
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("url", it)
                context.startActivity(intent)
            }
        }

        "Email" -> {

            destination?.let { emailAddress ->
                val emailIntent = Intent(Intent.ACTION_VIEW)
                // The mailto: URI carries no address; the recipient travels in EXTRA_EMAIL, which
                // mail apps read to fill the To field.
                emailIntent.data = "mailto:".toUri()
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")

                // Any failure to show the chooser is reported with a short toast instead of being
                // thrown.
                try {
                    ContextCompat.startActivity(
                        context,
                        Intent.createChooser(
                            emailIntent,
                            context.getString(R.string.choose_email_client)
                        ),
                        null
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.something_went_wrong_with_email_client),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        "Phone" -> {
            destination?.let { dest ->
                val intent = Intent(Intent.ACTION_DIAL, "tel:${dest.replace("-","")}".toUri())
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }
}

@Composable
fun getScreenWidth(): Int {
    val configuration = LocalConfiguration.current
    // The value is in dp, not pixels.
    return configuration.screenWidthDp
}

@Composable
fun getScreenHeight(): Int {
    val configuration = LocalConfiguration.current
    return configuration.screenHeightDp
}

@Composable
fun isTablet(): Boolean {

    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp

    // Both sides must pass: a 411 x 891 phone fails on width, and the same phone in landscape
    // fails on its 411 height, while 800 x 1280 passes.
    return screenWidthDp >= 600.dp && screenHeightDp >= 480.dp
}

fun getBoolean(number: Int?):Boolean{
    // Only exactly 1 is true; null, 0 and 2 are all false.
    return number == 1
}

@JvmName("getBooleanOf")
fun Int?.getBoolean(): Boolean = getBoolean(this)

fun getColor(colorCode: String?): Color{

    // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws on text it cannot read;
    // null or empty gives black.
    return if (colorCode.isNullOrEmpty()) Color.Black
           else Color(android.graphics.Color.parseColor(colorCode))
}

fun V3Config.getPrimaryColor(): Color{
    val config = this
    //region---Primary Color---
    val containerButtonBackgroundColor = config.libraryConfiguration?.styleConfig?.containerButtonBackgroundColor

    // The library style config is used when it sets containerButtonBackgroundColor, otherwise the
    // global one. Whichever is chosen must be non-null, or !! throws.
    val temporaryStyleConfig = if (containerButtonBackgroundColor.isNullOrEmpty()) config.globalStyleConfig!!
    else config.libraryConfiguration?.styleConfig!!

    // Only the bottom-nav background color of the chosen config is returned.
    return getColor(temporaryStyleConfig.bottomNavButtonBackgroundColor)
    //endregion-----------------
}

/**
 * Resets brightness to value before being increased or decreased. Will do nothing if same brightness
 * */
fun resetBrightness(activity: Activity?, originalScreenBrightness:Float) {
    // Comparing first skips a window update when nothing would change.
    if (getBrightness(activity) != originalScreenBrightness) {
        setBrightness(activity,originalScreenBrightness)
    }
}

/**
 * Note: Caller must handle possible default screen brightness [WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE]
 * */
fun getBrightness(activity: Activity?) : Float {
    // A null activity or window reads as full brightness 1.0f. A window that has no override
    // reports BRIGHTNESS_OVERRIDE_NONE, which is -1.0f.
    return activity?.window?.attributes?.screenBrightness ?: 1.0f
}

/**
 * Important: Screen brightness scale follows the opposite of whole numbers [0, 255]
 * Instead uses a float variable which fall in [0f..1f] range.
 * therefore 0f represents minimum screen brightness, 1f as the maximum screen brightness
 * */
fun setBrightness(activity: Activity?, brightness: Float) {

    val layoutParams = activity?.window?.attributes
    layoutParams?.screenBrightness = brightness

    // The attributes are assigned back because the window applies a change only through
    // setAttributes. With a null activity nothing happens.
    activity?.window?.attributes = layoutParams
}
/*
    Checks if string is valid json obj, or valid json array
 */
fun isJSONValid(json: String?): Boolean {

    // Scoped logger, so the try, error and return entries below share one function tag.
    val function = debug.Function("isJSONValid")

    if (json == null) return false

    // An object is tried first and an array second; a bare value such as "123" fails both and
    // gives false.
    try {
        function.logTry("JSONObject(json)")
        JSONObject(json)

    } catch (e: JSONException) {
        function.logError("${e}")
        try {
            function.logTry("JSONArray(json)")
            JSONArray(json)

        } catch (ex: JSONException) {
            function.logError("${ex}")
            return false
        }
    }
    function.logReturn("json")
    return true
}

const val MIDNIGHT = "00:00:00"

/**
 * Checks if location is open or not at the time of the function.
 * @return -> hours is open ? TODAY_OPEN - TODAY_CLOSE (and secondary hours) : Closed - Opens NEXT_OPEN or CLOSED
 * */
@Composable
fun convertHoursToTodayOpenCloseString(
    hours: Hours?,
    useMilitaryTime: Boolean,
    showCloseHours: Boolean,
    isTemporarilyClosed: Boolean?,
): String {
    // Today is the day in the location's zone, where the hours are judged.
    val status = when (Calendar.getInstance(TimeZone.getTimeZone(hours?.timezone ?: "America/New_York")).get(Calendar.DAY_OF_WEEK)) {

        // Each branch passes that day's four times; showCloseHours becomes checkHours and
        // useMilitaryTime becomes use24Hour.
        Calendar.SUNDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.sundayStart, hours?.sundayEnd,
            hours?.sundayStartSecondary, hours?.sundayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.SUNDAY
        )

        Calendar.MONDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.mondayStart, hours?.mondayEnd,
            hours?.mondayStartSecondary, hours?.mondayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.MONDAY
        )

        Calendar.TUESDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.tuesdayStart, hours?.tuesdayEnd,
            hours?.tuesdayStartSecondary, hours?.tuesdayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.TUESDAY
        )

        Calendar.WEDNESDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.wednesdayStart, hours?.wednesdayEnd,
            hours?.wednesdayStartSecondary, hours?.wednesdayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.WEDNESDAY
        )

        Calendar.THURSDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.thursdayStart, hours?.thursdayEnd,
            hours?.thursdayStartSecondary, hours?.thursdayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.THURSDAY
        )

        Calendar.FRIDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.fridayStart, hours?.fridayEnd,
            hours?.fridayStartSecondary, hours?.fridayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.FRIDAY
        )

        Calendar.SATURDAY -> convertHoursToOpenCloseString(
            hours?.timezone,
            hours?.saturdayStart, hours?.saturdayEnd,
            hours?.saturdayStartSecondary, hours?.saturdayEndSecondary,
            useMilitaryTime, showCloseHours,hours, DayOfWeek.SATURDAY
        )

        else -> OpenCloseStatus(
            isOpen = false,
            message = stringResource(id = R.string.closed)
        )
    }

    //Even if location is open or closed. If all days are midnight (or the temporary closure flag is set). Is considered closed
    if (isLocationTemporarilyClosed(getDaysList(hours),isTemporarilyClosed)) return stringResource(id = R.string.temporary_closed)

    // The status message is returned when present. Otherwise the ranges are built here, and the
    // secondary range is added on a new line only when both its ends are non-empty.
    return status.message ?: buildString {

        append(status.openTime)
        append(" - ")
        append(status.closeTime)

        if (!status.openTimeSecondary.isNullOrEmpty() && !status.closeTimeSecondary.isNullOrEmpty()) {
            append("\n")
            append(status.openTimeSecondary)
            append(" - ")
            append(status.closeTimeSecondary)
        }

    }.toString()
}


@Composable
fun convertHoursToOpenCloseString(
    timezone: String?,
    startHour: String? = MIDNIGHT,
    end: String? = MIDNIGHT,
    startHourSecondary: String? = MIDNIGHT,
    endSecondary: String? = MIDNIGHT,
    use24Hour: Boolean,
    checkHours: Boolean,
    hours: Hours?,
    currentDay: DayOfWeek
): OpenCloseStatus {
    // A null hour, as callers pass one explicitly for a missing day or hours object, counts as
    // MIDNIGHT like the defaults.
    val startHour = startHour ?: MIDNIGHT
    // These local copies shadow the parameters, so every later check sees a non-null value.
    val end = end ?: MIDNIGHT
    val startHourSecondary = startHourSecondary ?: MIDNIGHT
    val endSecondary = endSecondary ?: MIDNIGHT

    //Get timezone information from hours
    //If timezone is null, use the timezone rules based time zone America/New_York
    val locationTimeZone = ZoneId.of(timezone?: "America/New_York")

    //time object in the timezone used to parse compare each of the hours
    val timeInTimeZone = ZonedDateTime.now(locationTimeZone)

    // Only the date part of now is taken, and each hour string is appended to it to build a full
    // timestamp for today.
    val dateFormat = DateTimeFormatter.ofPattern("yyyyMMdd")
        .withZone(locationTimeZone)

    val fullFormat = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss")
        .withZone(locationTimeZone)


    // Parsed times are in the location's zone and shown in it, as the library posts them.
    val dateFormatter =
        if (use24Hour) DateTimeFormatter.ofPattern("H:mm").withZone(locationTimeZone)
        else DateTimeFormatter.ofPattern("h:mm a").withZone(locationTimeZone)

    //region--ZONED TIME VARIABLES---
    //Hours from rest
    val openTimeZoned =
        ZonedDateTime.parse("${timeInTimeZone.format(dateFormat)} $startHour", fullFormat)

    // The end is placed on today's date too, so an end earlier than the start, such as a range
    // past midnight, ends before it opens.
    val closeTimeZoned =
        ZonedDateTime.parse("${timeInTimeZone.format(dateFormat)} $end", fullFormat)

    val secondaryOpenTimeZoned =
        ZonedDateTime.parse("${timeInTimeZone.format(dateFormat)} $startHourSecondary", fullFormat)

    val secondaryCloseTimeZoned =
        ZonedDateTime.parse("${timeInTimeZone.format(dateFormat)} $endSecondary", fullFormat)
    //endregion----------


    //---Logic for hours---
    var isOpen =
         when {
            // The cases are checked in order and the first match wins. With 09:00–17:00 and
            // checkHours, 12:00 reaches the fourth case and is open, 17:30 hits the second case
            // and is closed, and 08:00 falls to else.
            startHour == MIDNIGHT && end == MIDNIGHT -> false
            startHourSecondary == MIDNIGHT &&
            checkHours && (timeInTimeZone.isAfter(closeTimeZoned) || timeInTimeZone.isEqual(closeTimeZoned)) -> false //Single-hour-closed

            startHourSecondary != MIDNIGHT && //When secondary hours are set
            checkHours && (timeInTimeZone.isAfter(secondaryCloseTimeZoned) || timeInTimeZone.isEqual(secondaryCloseTimeZoned)) -> false

            // With checkHours false, every day that is not both-midnight counts as open whatever
            // the clock says.
            !checkHours || //When tempClosure pass this will evaluate as OPEN only start/end are different from midnight
            (!timeInTimeZone.isBefore(openTimeZoned)) &&
                    (startHourSecondary == MIDNIGHT || (timeInTimeZone.isBefore(secondaryCloseTimeZoned))) -> true //Open whenever difference start/end
            else -> false
        }



    //Update UI when closed/cant check hours
    if (!isOpen) {
        return when {
             // Before today's opening, the message names today's open time, for example "Closed -
             // Opens 9:00 AM".
             timeInTimeZone.isBefore(openTimeZoned) -> {
                 OpenCloseStatus(
                     isOpen = false,

                     openTime = openTimeZoned.format(dateFormatter),

                     message =
                        "${stringResource(R.string.closed)} - " +
                        "${stringResource(R.string.opens)} ${openTimeZoned.format(dateFormatter)}"
                 )
            }
            // After closing, the next opening is searched from the following days. This also
            // covers a both-midnight day, because its close is 00:00 today.
            timeInTimeZone.isAfter(closeTimeZoned) -> {
                val newOpenTime = getNextOpenTime(getDaysList(hours), currentDay, use24Hour,locationTimeZone)
                OpenCloseStatus(
                    isOpen = false,
                    openTime = newOpenTime,
                    message =
                    "${stringResource(R.string.closed)} - ${stringResource(R.string.opens)} $newOpenTime"
                )
            }
             //If a location returns "start" as midnight (/"00:00:00") and closes at midnight, aka same time => isOpen returns false above
            else -> {
                // Reached, for example, when the current time equals the close time exactly.
                OpenCloseStatus(
                    isOpen = false,
                    message = stringResource(id = R.string.closed)
                )
            }
        }
    } else { //Update UI when open
        // Open times are given positionally. Secondary times are included only when they are not
        // MIDNIGHT, so a caller shows the second range only when both are set.
        return OpenCloseStatus(
            true,
            nextOpenTime =  null,
            openTimeZoned.format(dateFormatter),
            closeTimeZoned.format(dateFormatter),
            openTimeSecondary = if (startHourSecondary != MIDNIGHT) secondaryOpenTimeZoned.format(dateFormatter) else null,
            closeTimeSecondary = if (endSecondary != MIDNIGHT) secondaryCloseTimeZoned.format(dateFormatter) else null,
            "${openTimeZoned.format(dateFormatter)} - ${closeTimeZoned.format(dateFormatter)}"
         )
    }
}

/**
 * Index 0 is Sunday and index 6 is Saturday; getNextOpenTime depends on that order. Only primary
 * hours are listed.
 */
private fun getDaysList(hours: Hours?): List<Pair<String?,String?>>{
    return listOf(
        Pair(hours?.sundayStart, hours?.sundayEnd),
        Pair(hours?.mondayStart, hours?.mondayEnd),
        Pair(hours?.tuesdayStart, hours?.tuesdayEnd),
        Pair(hours?.wednesdayStart, hours?.wednesdayEnd),
        Pair(hours?.thursdayStart, hours?.thursdayEnd),
        Pair(hours?.fridayStart, hours?.fridayEnd),
        Pair(hours?.saturdayStart, hours?.saturdayEnd)
    )
}

private fun isLocationTemporarilyClosed(
    days: List<Pair<String?,String?>>,
    isTemporarilyClosed: Boolean?
): Boolean {

    // True when the flag is set, or when all seven days are exactly MIDNIGHT to MIDNIGHT. A null
    // day does not count as midnight here, so a null Hours gives false unless the flag is set.
    return days.all { day ->

        val start = day.first
        val end = day.second

        return@all isTemporarilyClosed == true || (MIDNIGHT == start && MIDNIGHT == end)
    }

}

@Composable
private fun getNextOpenTime(
    daysList: List<Pair<String?, String?>>,
    weekDay: DayOfWeek,
    use24Hour: Boolean,
    locationTimeZone: ZoneId
): String {

    val dateFormat = DateTimeFormatter.ofPattern("yyyyMMdd")
        .withZone(locationTimeZone)

    val fullFormat = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss")
        .withZone(locationTimeZone)

    val dateFormatter =
        if (use24Hour) DateTimeFormatter.ofPattern("H:mm").withZone(locationTimeZone)
        else DateTimeFormatter.ofPattern("h:mm a").withZone(locationTimeZone)

    // Days are checked from tomorrow onward; i = 7 reaches the same weekday next week.
    for (i in 1..7) {

        val nextDay = weekDay.plus(i.toLong())
        //daysList starts on Sunday, DayOfWeek values run Monday = 1 .. Sunday = 7
        val nextOpenTime = daysList[nextDay.value % 7].first

        if (!nextOpenTime.isNullOrEmpty() && nextOpenTime != MIDNIGHT) {

            // The start is parsed on the matching calendar date, i days from now in the location's
            // zone.
            val startTimeZoned = ZonedDateTime.parse(
                "${ZonedDateTime.now(locationTimeZone).plusDays(i.toLong()).format(dateFormat)} $nextOpenTime",
                fullFormat)


            // Gives the time followed by the weekday in the device locale, for example "9:00 AM
            // Monday".
            return "${startTimeZoned.format(dateFormatter)} ${nextDay.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            )}"
        }
    }

    // No day in the next seven has a usable start, so the plain closed text is returned.
    return stringResource(id = R.string.closed)

}

@Composable
fun convertHoursForWeek(
    timezone: String?,
    use24Hour: Boolean,
    showCloseHours: Boolean,
    hours: Hours?,
    currentDay: DayOfWeek
): String {

    // The day's four times are picked here and passed on; a null field becomes MIDNIGHT inside
    // convertHoursToOpenCloseString.
    val startTime = when (currentDay) {
        DayOfWeek.MONDAY -> hours?.mondayStart
        DayOfWeek.TUESDAY -> hours?.tuesdayStart
        DayOfWeek.WEDNESDAY -> hours?.wednesdayStart
        DayOfWeek.THURSDAY -> hours?.thursdayStart
        DayOfWeek.FRIDAY -> hours?.fridayStart
        DayOfWeek.SATURDAY -> hours?.saturdayStart
        DayOfWeek.SUNDAY -> hours?.sundayStart
        else -> MIDNIGHT
    }

    val endTime = when (currentDay) {
        DayOfWeek.MONDAY -> hours?.mondayEnd
        DayOfWeek.TUESDAY -> hours?.tuesdayEnd
        DayOfWeek.WEDNESDAY -> hours?.wednesdayEnd
        DayOfWeek.THURSDAY -> hours?.thursdayEnd
        DayOfWeek.FRIDAY -> hours?.fridayEnd
        DayOfWeek.SATURDAY -> hours?.saturdayEnd
        DayOfWeek.SUNDAY -> hours?.sundayEnd
        else -> MIDNIGHT
    }

    val startTimeSecondary = when (currentDay) {
        DayOfWeek.MONDAY -> hours?.mondayStartSecondary
        DayOfWeek.TUESDAY -> hours?.tuesdayStartSecondary
        DayOfWeek.WEDNESDAY -> hours?.wednesdayStartSecondary
        DayOfWeek.THURSDAY -> hours?.thursdayStartSecondary
        DayOfWeek.FRIDAY -> hours?.fridayStartSecondary
        DayOfWeek.SATURDAY -> hours?.saturdayStartSecondary
        DayOfWeek.SUNDAY -> hours?.sundayStartSecondary
        else -> MIDNIGHT
    }

    val endTimeSecondary = when (currentDay) {
        DayOfWeek.MONDAY -> hours?.mondayEndSecondary
        DayOfWeek.TUESDAY -> hours?.tuesdayEndSecondary
        DayOfWeek.WEDNESDAY -> hours?.wednesdayEndSecondary
        DayOfWeek.THURSDAY -> hours?.thursdayEndSecondary
        DayOfWeek.FRIDAY -> hours?.fridayEndSecondary
        DayOfWeek.SATURDAY -> hours?.saturdayEndSecondary
        DayOfWeek.SUNDAY -> hours?.sundayEndSecondary
        else -> MIDNIGHT
    }

    // The chosen day's times are still compared with today's clock in the location's zone, so with
    // showCloseHours false any day that is not both-midnight reads as open.
    val status = convertHoursToOpenCloseString(
        timezone, startTime, endTime, startTimeSecondary, endTimeSecondary,
        use24Hour = use24Hour, checkHours = showCloseHours, hours, currentDay
    )

    // When closed, the plain closed text replaces the status message, so no next opening time is
    // shown in the week view.
    return if (status.isOpen) {

        buildString {
            append(status.openTime)
            append(" - ")
            append(status.closeTime)

            if (!status.openTimeSecondary.isNullOrEmpty() && !status.closeTimeSecondary.isNullOrEmpty()) {
                append("\n")
                append(status.openTimeSecondary)
                append(" - ")
                append(status.closeTimeSecondary)
            }

        }.toString()

    } else stringResource(id = R.string.closed)
}
