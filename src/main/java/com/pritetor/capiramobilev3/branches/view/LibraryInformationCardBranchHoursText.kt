/*
 * Shows today's opening hours for a library card as small standard text. The text from
 * convertHoursToTodayOpenCloseString is labelled when open, or left bare and coloured red when
 * empty or containing the localized "closed" string.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Hours
import com.pritetor.capiramobilev3.base.data.convertHoursToTodayOpenCloseString
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun LibraryInformationCardBranchHoursText(
    hours: Hours?,
    display24HourFormat: Boolean,
    showClosedRealTime: Boolean,
    tempClosure: Boolean?
) {
    // Hours may be null here and is passed straight to the converter. showClosedRealTime is
    // forwarded as showCloseHours.
    val hoursText = convertHoursToTodayOpenCloseString(
        hours = hours,
        useMilitaryTime = display24HourFormat,
        showCloseHours = showClosedRealTime,
        isTemporarilyClosed = tempClosure
    ).let { text ->
        val closedStr = stringResource(R.string.closed)
        // An empty or "closed" text is shown in red, without the "today's hours" label
        val isClosed = text.isEmpty() ||
                text.contains(closedStr) ||
                text == closedStr.lowercase()

        // This uses the same closed test as the label, so red text never carries the "today's
        // hours" prefix.
        val color = if(isClosed) Color.Red else V3Theme.StandardText.regularTextColor

        // The text and its colour are returned together as a Pair, read below through first and
        // second.
        buildString {
            if(!isClosed) append("${stringResource(R.string.todays_hours)}: ")
            if(isClosed) append(text)
            else append("\n$text")
        } to color
    }

    CTStandardText(
        modifier = Modifier.padding(2.dp),
        text = hoursText.first,
        maxLines = 10,
        fontSize = V3Theme.StandardText.smallFontSize,
        color = hoursText.second
    )
}

@Composable
@Preview(showBackground = true)
private fun LibraryInformationCardBranchHoursTextPreview() = V3BaseTheme {
    LibraryInformationCardBranchHoursText(
        hours = Hours("0700-1030", "0700-1030", "", "0700-1030", "0700-1030", "0700-1030", "Closed"),
        display24HourFormat = true,
        showClosedRealTime = false,
        tempClosure = false
    )
}
