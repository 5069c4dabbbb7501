/*
 * Draws one catalog search result as a fixed 100 by 150 dp card showing its cover image, and
 * passes taps back to the caller through the supplied callback. The card and the image inside it
 * use the same 10 dp corner radius, so the picture follows the card's rounded outline.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun CTCarouselCard(item: V3CatalogSearchResult, carouselCardClicked: (V3CatalogSearchResult) -> Unit) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .size(
                width = 100.dp,
                height = 150.dp
            )
            .clickable(
                onClick = {
                    // Only items with a record id can be opened
                    if (item.recordId != null) {
                        carouselCardClicked(item)
                    }
                }
            ),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(0.dp, Color.Transparent)
    ) {
        // fillMaxHeight stretches the image to the card's 150 dp height, and the clip repeats the
        // card's 10 dp radius so the image corners stay inside the rounded edge.
        CTImage(
            Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(10.dp)),
            imageUrl = item.coverImageUrl
        )
    }
}

@Preview
@Composable
private fun CarouselCardPreview() {
    V3BaseTheme {
    }
}
