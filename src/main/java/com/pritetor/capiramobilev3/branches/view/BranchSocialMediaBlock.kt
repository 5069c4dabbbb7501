/*
 * Renders a branch's social media section: a header cell with the social media label and share
 * icon, then each link drawn by BranchLinkText with a full-width divider under it, then a 25 dp
 * gap. The layout is the same as the services block except for its label and icon.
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
fun BranchSocialMediaBlock(branchSocialMedia: List<BranchLink>?) {
    // Only null hides the section; an empty list still shows the header and the trailing spacer
    // with no rows between them.
    if (branchSocialMedia != null) {
        BranchDetailsDataCell(
            primaryText = stringResource(id = R.string.social_media),
            primaryIcon = R.drawable.icon_share,
            headerText = true
        )
        if (branchSocialMedia.isNotEmpty()) {
            branchSocialMedia.forEach { branchLink ->
                BranchLinkText(branchLink = branchLink)
                // A divider is drawn after every link, the last one too, so the final row is also
                // separated from the spacer.
                Divider(modifier = Modifier.fillMaxWidth())
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun BranchSocialMediaBlockPreview() {
    V3BaseTheme {
        val branchLinks = listOf(
            BranchLink("https://www.paypal.com/mx/webapps/mercuryregistration/branch-locator", "Pay"),
            BranchLink("https://www.sample-company.example", "Dummy site"),
            BranchLink("https://www.other-site.example", "Alucine site")
        )

        // With three sample links this shows the header followed by three link rows, each with its
        // own divider.
        BranchSocialMediaBlock(branchSocialMedia = branchLinks)
    }
}
