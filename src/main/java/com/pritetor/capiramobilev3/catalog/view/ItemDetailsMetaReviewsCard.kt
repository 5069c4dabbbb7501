/*
 * Shows a list of item reviews inside a single card with a "reviews" header, or nothing at all
 * when the list is null. The public card composable lays out the header and a lazily built column,
 * and hands each list element to the private per-review composable. That composable draws the
 * reviewer, rating and date on one row above the review text. Null text fields are shown as empty
 * strings.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun ItemDetailsMetaReviewsCard(list: List<V3CatalogItemRecommendationsResult>?) {

    // A null list draws no card and no header. An empty list still draws the card and header, with
    // no rows under them.
    if (list != null) {
        Card(modifier = Modifier.padding(10.dp), backgroundColor = V3Theme.TopNavBar.backgroundColor) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(V3Theme.TopNavBar.backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CTStandardText(
                    text = stringResource(id = R.string.reviews),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    color = V3Theme.TopNavBar.fontColor
                )
                // Only the review rows get the white background. The header above keeps the top
                // nav bar colours set on the card and column.
                LazyColumn (modifier = Modifier.background(Color.White)) {
                    // Emits one review row per element, in list order. No key is given, so rows
                    // are tracked by their position in the list.
                    items(list){
                        ItemDetailsMetaReview(it)
                    }
                }
            }
        }
    }
}

@Composable
private fun ItemDetailsMetaReview(result: V3CatalogItemRecommendationsResult) {
    // Each review sits in its own light-gray card, nested inside the outer card.
    Card(backgroundColor = V3LightGray) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the reviewer name to the left edge and the rating/date column to
            // the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .background(V3LightGray),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                // A null reviewer, rating, date or review falls back to "", so the slot still
                // renders, just empty.
                CTStandardText(
                    text = result.reviewer ?: "",
                    color = Color.Black,
                    fontWeight = V3Theme.StandardText.boldFontWeight
                )
                // Stacks the rating above the review date, both aligned to the right.
                Column (horizontalAlignment = Alignment.End) {
                    CTStandardText(
                        text = result.rating ?: "",
                        color = Color.Black
                    )
                    CTStandardText(
                        text = result.reviewDate ?: "",
                        color = Color.Black
                    )
                }
            }
            // maxLines = Int.MAX_VALUE lets the full review text wrap over as many lines as it needs,
            // so long reviews are never cut short.
            CTStandardText(
                text = result.review ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                maxLines = Int.MAX_VALUE,
                color = Color.Black
            )
        }
    }
}
@Preview(showBackground = true)
@Composable
private fun ItemDetailsMetaDataReviewsPreview() {
    V3BaseTheme() {
        // Passing null means this preview renders nothing, because of the null check in the card.
        ItemDetailsMetaReviewsCard(null)
    }
}
