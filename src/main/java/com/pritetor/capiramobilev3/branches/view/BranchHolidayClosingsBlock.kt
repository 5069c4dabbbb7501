/*
 * Shows a branch's holiday closings: nothing for a null or empty list, otherwise a warning-icon
 * header, one padded text per string and a trailing spacer.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun BranchHolidayClosingsBlock(branchHolidays: List<String>?) {
    // Returning early also drops the header and spacer.
    if (branchHolidays.isNullOrEmpty()) { return }
    BranchDetailsDataCell(
        stringResource(R.string.holiday_closings),
        primaryIcon = R.drawable.icon_alert_triangle,
        headerText = true
    )
    branchHolidays.forEach {
        // Each string is shown as given, allowing up to 20 lines per entry.
        CTStandardText(
            text = it,
            modifier = Modifier.padding(10.dp),
            maxLines = 20
        )
    }
    Spacer(Modifier.height(25.dp))
}

@Preview(showBackground = true)
@Composable
private fun BranchHolidayClosingsBlockPreview() {
    // No sample data is supplied, so the preview is empty.
    V3BaseTheme {

    }
}
