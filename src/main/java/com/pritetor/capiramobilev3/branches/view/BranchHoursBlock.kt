/*
 * Renders a branch's weekly opening hours as a header cell, one data cell per day from Monday to
 * Sunday, and a 25 dp gap. Each day cell pairs the localized day name with a text. That text is
 * the "closed" string when the hours carry a temporary closure flag. Otherwise convertHoursForWeek
 * builds it from the timezone, the 24-hour setting and that day. Null hours draw nothing.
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
import com.pritetor.capiramobilev3.base.data.Hours
import com.pritetor.capiramobilev3.base.data.convertHoursForWeek
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import java.time.DayOfWeek

@Composable
fun BranchHoursBlock(branchHours: Hours?, display24HourFormat: Boolean) {
    // A null Hours skips the whole block, header included, so no empty hours section appears.
    if (branchHours != null) {
        BranchDetailsDataCell(
            primaryText = stringResource(id = R.string.hours),
            primaryIcon = R.drawable.icon_clock,
            showDivider = true,
            headerText = true
        )
        // The order of these calls is the display order, so the list always starts with Monday.
        CreateDataCellFromTime(R.string.monday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.MONDAY)
        CreateDataCellFromTime(R.string.tuesday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.TUESDAY)
        CreateDataCellFromTime(R.string.wednesday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.WEDNESDAY)
        CreateDataCellFromTime(R.string.thursday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.THURSDAY)
        CreateDataCellFromTime(R.string.friday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.FRIDAY)
        CreateDataCellFromTime(R.string.saturday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.SATURDAY)
        CreateDataCellFromTime(R.string.sunday, branchHours.timezone, display24HourFormat, branchHours, DayOfWeek.SUNDAY)
        Spacer(modifier=Modifier.height(25.dp))
    }
}

@Composable
private fun CreateDataCellFromTime(
    dayNameRes: Int,
    timezone: String?,
    display24HourFormat: Boolean,
    hours: Hours?,
    currentDay: DayOfWeek
) {
    // For example, a day name of "Monday" gives the title "Monday: ".
    val title = stringResource(id = dayNameRes) + ": "
    // A temporary closure overrides the regular hours for every day
    val content = if (hours?.temporaryClosure.getBoolean()) {
        stringResource(id = R.string.closed)
    } else {
        // Hours is nullable in the signature, but the only caller passes a non-null value.
        convertHoursForWeek(timezone, display24HourFormat, false, hours, currentDay)
    }
    BranchDetailsDataCell(primaryText = title, secondaryText = content, maxLines = 4)
}

@Preview(showBackground = true)
@Composable
private fun BranchHoursBlockPreview() {
    V3BaseTheme {

    }
}
