/*
 * Renders a branch's information links as a header cell with an alert icon and each BranchLink
 * drawn by BranchLinkText. A full-width divider follows each link and a 25 dp gap ends the block.
 * A null list draws nothing, while an empty list still draws the header and the gap.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.BranchLink
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun BranchInformationBlock(branchInformation: List<BranchLink>?) {
    if (branchInformation != null) {
        BranchDetailsDataCell(
            primaryText = stringResource(id = R.string.library_information),
            primaryIcon = R.drawable.icon_alert_circle,
            showDivider = true,
            headerText = true
        )
        if (branchInformation.isNotEmpty()) {
            branchInformation.forEach {
                BranchLinkText(it)
                // A divider follows every link, the last one included, so the list ends with a
                // line above the spacer.
                Divider(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        Spacer(modifier=Modifier.height(25.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun BranchInformationBlockPreview() {
    V3BaseTheme {

    }
}
