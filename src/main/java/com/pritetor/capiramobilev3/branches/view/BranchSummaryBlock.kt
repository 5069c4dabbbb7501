/*
 * Builds a branch's summary as a run of detail cells for address, phone, email, today's hours and
 * website, each added only when its data is present, then closes with a 25 dp spacer. The hours
 * cell wraps the text from convertHoursToTodayOpenCloseString, and its red styling comes from
 * showRed. Both tests for a closed branch compare against the localized "closed" string.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.appendNonBlank
import com.pritetor.capiramobilev3.base.data.convertHoursToTodayOpenCloseString
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun BranchSummaryBlock(
    branch: Branch,
    display24HourFormat: Boolean
){
    // Each part is added only when it is not blank, with ", " after every part but the country (a
    // trailing one left by a blank country is dropped), so an all-blank branch gives an empty
    // string and no address cell.
    buildString {
        appendNonBlank(value = branch.address1, suffix = ", ")
        appendNonBlank(value = branch.address2, suffix = ", ")
        appendNonBlank(value = branch.city, suffix = ", ")
        appendNonBlank(value = branch.state, suffix = ", ")
        appendNonBlank(value = branch.zip, suffix = ", ")
        appendNonBlank(value = branch.country)
    }.removeSuffix(", ").let { fullAddress ->
        if(fullAddress.isNotEmpty()) BranchDetailsDataCell(
            primaryText = fullAddress,
            primaryIcon = R.drawable.icon_map_pin,
            action = "Directions"
        )
    }

    // isNullOrBlank skips both a missing number and one made only of spaces, so no empty cell is
    // drawn.
    if(!branch.primaryPhone.isNullOrBlank()) {
        BranchDetailsDataCell(
            primaryText = branch.primaryPhone,
            primaryIcon = R.drawable.icon_phone_call,
            action = "Phone"
        )
    }

    if(!branch.primaryEmail.isNullOrBlank()) {
        BranchDetailsDataCell(
            primaryText = branch.primaryEmail,
            primaryIcon = R.drawable.icon_send,
            action = "Email"
        )
    }

    // The !! below relies on this null check. The temporary closure flag is passed through
    // getBoolean rather than read directly.
    if(branch.hours != null) {
        val hoursText = convertHoursToTodayOpenCloseString(
            hours = branch.hours!!,
            useMilitaryTime = display24HourFormat,
            showCloseHours = true,
            isTemporarilyClosed = getBoolean(branch.hours?.temporaryClosure)
        ).let { text ->
            var closed = stringResource(R.string.closed)
            // An empty or "closed" text is shown on its own, without the "today's hours" label
            var isClosed = text.isEmpty() ||
                    text.contains(closed) ||
                    text == closed.lowercase()
            // If the text were "9:00 AM - 5:00 PM", the result would be "<today's hours label>: "
            // then a line break and the times, so the times sit on their own line. A closed text
            // is returned unchanged.
            buildString {
                if(!isClosed) append("${stringResource(R.string.todays_hours)}: ")
                if(isClosed) append(text)
                else append("\n$text")
            }
        }

        // showRed tests the final labelled text, not the raw one, so an open day turns red only if
        // its label or times contain the closed string.
        BranchDetailsDataCell(
            primaryText = hoursText,
            primaryIcon = R.drawable.icon_clock,
            showRed = showRed(hoursText),
            maxLines = 4
        )
    }

    if(!branch.primaryWebsite.isNullOrBlank()){
        BranchDetailsDataCell(
            primaryText = branch.primaryWebsite,
            primaryIcon = R.drawable.icon_globe,
            action = "Website",
            maxLines = 3
        )
    }

    Spacer(Modifier.height(25.dp))
}

/**
 * Returns true for null or empty text, for text containing the localized closed string, or for
 * text matching it after both are lowercased. For example, with a closed string of "Closed", both
 * "closed" and "CLOSED" match.
 */
@Composable
fun showRed(text: String?): Boolean {
    // This is read through stringResource, which is why showRed has to be a composable and can
    // only be called during composition.
    var closed = stringResource(R.string.closed)
    return text.isNullOrEmpty() ||
            text.contains(closed) ||
            text.lowercase() == closed.lowercase()
}

/**
 * This preview sets no hours, so what the hours cell shows depends on Branch's defaults.
 */
@Composable
@Preview(showBackground = true)
private fun BranchSummaryBlockPreview() = V3BaseTheme {
    BranchSummaryBlock(
        branch = Branch(
            address1 = "1234 Main St",
            address2 = "Suite 400",
            city = "Springfield",
            state = "AZ",
            zip = "85713",
            country = "US",
            primaryPhone = "+1 (555) 010-0000",
            primaryEmail = "info@library.example",
            primaryWebsite = "https://www.library.example"
        ),
        display24HourFormat = false
    )
}
