/*
 * Renders one event's details from a LiveData and recomposes whenever a new event is emitted. A
 * scrollable upper area holds the image, a bordered card of text fields and an optional summary,
 * while up to two action buttons sit below it outside the scroll. The calendar action builds an
 * insert intent whose start and end times come from the event's iCal strings, converted by the
 * String extension at the bottom into UTC epoch milliseconds. The register action opens the
 * event's link in BrowserActivity. Nothing is drawn until the LiveData holds an event.
 */
package com.pritetor.capiramobilev3.events.view

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult
import com.pritetor.capiramobilev3.ui.standards.CTImage
import com.pritetor.capiramobilev3.ui.standards.CTItemCardButton
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Screen shows all the detail of an event.
 */
@Composable
fun EventDetailsScreen(selectedEventState: LiveData<V3EventSearchResult>) {
    //Update this screen anytime selected event changes.
    val selectedEvent = selectedEventState.observeAsState().value

    // observeAsState without an initial value yields null until the LiveData emits, so the screen
    // emits no UI until then and fills in on the next recomposition.
    selectedEvent ?: return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        // weight(1f) lets the scrolling content take all height the buttons leave, so long text
        // scrolls while the buttons stay pinned at the bottom of the outer column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CTImage(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 8.dp),
                imageUrl = selectedEvent.imageUrl,
                alignment = Alignment.Center
            )

            Card(
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, V3Theme.StandardColors.cardBorder)
            ) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // Null fields become empty strings rather than being skipped, so each row is
                    // still laid out and the 5dp spacing still applies around it.
                    CTStandardText(
                        text = selectedEvent.title ?: "",
                        fontSize = V3Theme.StandardText.largeFontSize,
                        fontWeight = V3Theme.StandardText.boldFontWeight
                    )
                    CTStandardText(text = selectedEvent.date ?: "")
                    CTStandardText(text = selectedEvent.time ?: "")

                    CTStandardText(text = selectedEvent.library ?: "", maxLines = 10)
                    CTStandardText(text = selectedEvent.location ?: "", maxLines = 10)
                    CTStandardText(text = selectedEvent.categories ?: "", maxLines = 10)
                    CTStandardText(text = selectedEvent.ages ?: "", maxLines = 10)

                    // Unlike the fields above, the summary row is left out entirely when it is
                    // null, empty or whitespace only.
                    if (selectedEvent.summary.isNullOrBlank().not()) {
                        //Replace literal "\n" sequences with "\r\n" line breaks
                        // No line limit is set here, so the full summary is shown; the scrolling
                        // parent handles the height.
                        CTStandardText(
                            text = selectedEvent.summary?.replace("\\n", "\r\n") ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = Int.MAX_VALUE
                        )
                    }
                }
            }
        }

        //Add to calendar and register buttons
        val context = LocalContext.current
        // Both iCal strings must be present and non-empty, because addToCalendar parses each one
        // into a timestamp and needs a begin and an end.
        val showCalendarButton = selectedEvent.iCalStart?.isNotEmpty() == true &&
                selectedEvent.iCalEnd?.isNotEmpty() == true
        // Registration needs both a non-blank link and allowsSignup evaluating to true through
        // getBoolean; either one alone hides the button.
        val showRegister = selectedEvent.link.isNullOrBlank().not() &&
                selectedEvent.allowsSignup.getBoolean()
        if (showCalendarButton) {
            // With the register button below, the calendar button gets no top margin and an 8dp
            // spacer separates the two buttons instead.
            CTItemCardButton(
                text = stringResource(R.string.add_to_calendar),
                topMargin = if (showRegister) 0.dp else 5.dp,
                borderWidth = V3Theme.TextButton.strokeSize,
                borderColor = V3Theme.TextButton.strokeColor
            ) {
                addToCalendar(context, selectedEvent)
            }
            if (showRegister) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        if (showRegister) {
            CTItemCardButton(
                text = stringResource(R.string.register),
                borderWidth = V3Theme.TextButton.strokeSize,
                borderColor = V3Theme.TextButton.strokeColor
            ) {
                // The link is handed to the in-app BrowserActivity under the "url" extra key, so
                // that activity must read the same key.
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("url", selectedEvent.link)
                context.startActivity(intent)
            }
        }
    }
}

private fun addToCalendar(context: Context, event: V3EventSearchResult) {
    // ACTION_INSERT on the Events content URI asks a calendar app to open a prefilled new-event
    // editor; the begin and end extras are epoch milliseconds.
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            event.iCalStart.orEmpty().convertDateTimeStringToLong()
        )
        .putExtra(
            CalendarContract.EXTRA_EVENT_END_TIME,
            event.iCalEnd.orEmpty().convertDateTimeStringToLong()
        )
        .putExtra(CalendarContract.Events.TITLE, event.title.orEmpty())
        .putExtra(CalendarContract.Events.DESCRIPTION, event.fullSummary())
    // If no installed app can handle the insert intent, starting it throws, so the exception is
    // caught and a short toast is shown instead of crashing.
    try {
        ContextCompat.startActivity(context, intent, null)
    } catch (e: Exception) {
        Toast.makeText(context, "Something went wrong with Add to Calendar", Toast.LENGTH_SHORT)
            .show()
    }
}

private fun String.convertDateTimeStringToLong(): Long {
    // The quoted 'T' and 'Z' must appear literally in the input, and no offset is parsed from it;
    // a string of any other shape makes parse throw DateTimeParseException.
    val formatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
    // For example, a string that reads one minute past midnight at the epoch start in this pattern
    // parses to 00:01:00, and after placing it in UTC it converts to 60000 milliseconds.
    val dateTime = LocalDateTime.parse(this, formatter)
    // The trailing Z marks the time as UTC, so the parsed wall-clock time is placed in UTC before
    // conversion to epoch milliseconds.
    return dateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun EventDetailsScreenPreview() {
    V3BaseTheme {

    }
}
