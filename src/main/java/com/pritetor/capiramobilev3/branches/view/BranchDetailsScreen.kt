/*
 * Shows the details of one branch: a holder observes a LiveData of Branch and renders the screen
 * only once a non-null value arrives. The screen stacks a 125dp map above the text details, and an
 * enclosing Box overlays a circular branch image decoded from base64 when the image string is not
 * blank. The showSpacer flag tells BranchDetailsView to leave room for that overlay.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

/**
 * observeAsState is given no initial value, so branch is null and nothing is drawn until the
 * LiveData emits; each later emission recomposes the screen with the new branch.
 */
@Composable
fun BranchDetailsScreenHolder(branchState: LiveData<Branch>, display24HourFormat: Boolean) {
    //Data
    val branch: Branch? by branchState.observeAsState()

    //Show details if we've got it
    branch?.let { BranchDetailsScreen(it, display24HourFormat) }

}

/**
 * This screen shows the details of a selected branch.
 *
 * @param branch The selected branch
 * @param display24HourFormat Whether hours should be displayed in 24 hour format
 */
@Composable
internal fun BranchDetailsScreen(
    branch: Branch,
    display24HourFormat: Boolean
) {
    // Read once so the showSpacer flag passed to BranchDetailsView and the overlay check below
    // always agree; a null or blank string shows no image at all.
    val imageData = branch.imageData

    // A Box is used so that the image card, declared after the Column, is drawn on top of the map
    // and the details rather than below them.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The details view takes weight(1f), so it gets all the height left after the fixed 125dp
        // map.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Google Map
            BranchDetailsGoogleMap(branch, Modifier.height(125.dp))

            // Text Data
            BranchDetailsView(
                branch = branch,
                display24HourFormat = display24HourFormat,
                modifier = Modifier.weight(1f),
                showSpacer = !imageData.isNullOrBlank()
            )
        }

        // Branch Image
        if (!imageData.isNullOrBlank()) {
            // The top padding of 62dp plus half of the 125dp size puts the circle's centre at
            // 124.5dp, about on the map's 125dp bottom edge, so the image straddles the map and
            // the details.
            Card(
                modifier = Modifier
                    .padding(start = 8.dp, top = 62.dp)
                    .size(125.dp),
                shape = CircleShape,
                border = BorderStroke(1.dp, Color.Black),
                elevation = 10.dp,
            ) {
                // The base64 string is decoded again on every composition of this card, because
                // the result is not remembered; the 125dp size matches the card so the image fills
                // the circle.
                Image(
                    bitmap = imageData.convertBase64().asImageBitmap(),
                    contentDescription = stringResource(R.string.content_description_branch_details_image),
                    modifier = Modifier
                        .width(125.dp)
                        .height(125.dp)
                )
            }
        }
    }
}

/**
 * A fixed heightDp gives fillMaxSize and weight a bounded height to work with in the preview.
 */
@Preview(name = "Branch Details Screen with image", heightDp = 780)
@Composable
private fun BranchDetailsScreenPreview() {
    V3BaseTheme {
        // The image string is non-blank, so this preview draws the image overlay and the details
        // spacer.
        BranchDetailsScreen(
            branch = Branch(
                appcode = "1",
                alert = "endpoint public holiday",
                latitude = "-1.940412",
                longitude = "30.10487",
                name = "Batsembatsembe",
                imageData = "base64:7a1e4c9d3b5f8a2e6c4d7f1b9a0e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e3c5d8f2a6b4e7c9d1f3a5b8e2c6d4f7a9b1e"
            ),
            display24HourFormat = false
        )
    }
}
