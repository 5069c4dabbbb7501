/*
 * Renders a branch's services section: a header cell with the services label and globe icon, then
 * each link drawn by BranchLinkText with a full-width divider under it, then a 25 dp gap. The
 * layout is the same as the social media block except for its label and icon.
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
fun BranchServicesBlock(branchServices: List<BranchLink>?) {
    // Unlike the phone block, only null hides the section; an empty list still draws the header
    // and the trailing spacer, with no rows between them.
    if (branchServices != null) {
        BranchDetailsDataCell(
            primaryText = stringResource(id = R.string.services),
            primaryIcon = R.drawable.icon_globe,
            headerText = true
        )
        if (branchServices.isNotEmpty()) {
            branchServices.forEach { branchLink ->
                BranchLinkText(branchLink = branchLink)
                // A divider follows every link, the last one included, so two links give two
                // dividers before the spacer.
                Divider(modifier = Modifier.fillMaxWidth())
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun BranchServicesBlockPreview() {
    V3BaseTheme {
        val branchLinks = listOf(
            BranchLink("https://www.paypal.com/mx/webapps/mercuryregistration/branch-locator", "Pay"),
            BranchLink("https://www.sample-company.example", "Dummy site")
        )

        // With the two sample links this shows the header, then two link rows, each followed by a
        // divider.
        BranchServicesBlock(branchServices = branchLinks)
    }
}
