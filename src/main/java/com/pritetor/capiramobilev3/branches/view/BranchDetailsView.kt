/*
 * Renders one branch's details as a vertically scrolling column of sections, each drawn only when
 * the branch carries data for it. The order is an optional top spacer, the name, the alert cell, a
 * divider, the summary, then phones, emails, hours, holiday closings, services, information and
 * social media. The caller's display24HourFormat flag goes only to the summary and hours blocks.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun BranchDetailsView(
    branch: Branch,
    display24HourFormat: Boolean,
    modifier: Modifier,
    showSpacer: Boolean,
) {
    // Used as dp for the column's horizontal inset, the name's padding and the divider's vertical
    // gap, so changing it moves all three together.
    val padding = 10f
    // The scroll state is remembered, so the scroll position survives recomposition.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = padding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Optional spacer that pushes the content down.
        if(showSpacer) {
            Spacer(modifier = Modifier.height(62.dp))
        }

        // The name is skipped when it is null or empty.
        branch.name?.let {
            if(it.isNotEmpty()) {
                CTStandardText(
                    modifier = Modifier.padding(padding.dp),
                    text = it,
                    fontSize = V3Theme.StandardText.largeFontSize,
                    fontWeight = V3Theme.StandardText.boldFontWeight,
                )
            }
        }

        // The alert cell and summary block are drawn for every branch, with no data check here.
        AlertCell(branch = branch)

        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = padding.dp))

        BranchSummaryBlock(
            branch = branch,
            display24HourFormat = display24HourFormat,
        )

        if (!branch.phones.isNullOrEmpty()) {
            BranchPhoneBlock(
                branchPhones = branch.phones
            )
        }

        if(!branch.emails.isNullOrEmpty()) {
            BranchEmailBlock(
                list = branch.emails
            )
        }

        // Non-null hours are enough for this block, even with no holidays.
        branch.hours?.let {
            BranchHoursBlock(
                branchHours = it,
                display24HourFormat = display24HourFormat
            )
        }


        // The `== true` turns a null hours or holiday list into false, so the holiday block needs
        // both to be present and non-empty.
        if (branch.hours?.holidays?.isNotEmpty() == true) {
            BranchHolidayClosingsBlock(
                branchHolidays = branch.hours?.holidays
            )
        }

        // These lists are read without null checks; an empty list hides its block.
        if(branch.services.size > 0) {
            BranchServicesBlock(branch.services)
        }

        if(branch.information.size > 0) {
            BranchInformationBlock(branch.information)
        }

        if(branch.socialMedia.size > 0) {
            BranchSocialMediaBlock(branch.socialMedia)
        }
    }
}

@Preview
@Composable
private fun BranchDetailsViewPreview() {
    V3BaseTheme {
    }
}
