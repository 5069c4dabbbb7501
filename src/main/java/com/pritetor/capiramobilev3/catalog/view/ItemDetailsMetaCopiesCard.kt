/*
 * Renders a catalog item's copies as a card with a titled header strip and, below it, a white
 * scrolling list with one entry per location. Each entry is a row showing the location's name and
 * holdings-count text, followed by one tinted block per holding. Data flows one way, from the
 * Copies argument into the UI, and nothing is stored or changed. A private preview wraps sample
 * data in the base theme.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.pritetor.capiramobilev3.base.data.getColor
import com.pritetor.capiramobilev3.catalog.data.Copies
import com.pritetor.capiramobilev3.catalog.data.Holdings
import com.pritetor.capiramobilev3.catalog.data.Locations
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun ItemDetailsMetaCopiesCard(
    copies: Copies?
) {

    // A null Copies emits nothing at all, so callers get no empty card, header or placeholder.
    if (copies == null) return

    // The card and the inner column share the TopNavBar background, so the header strip around the
    // title matches the card colour.
    Card(modifier = Modifier.padding(10.dp),
        backgroundColor = V3Theme.TopNavBar.backgroundColor
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(V3Theme.TopNavBar.backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CTStandardText(
                stringResource(id = R.string.copies),
                Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                color = V3Theme.TopNavBar.fontColor,
            )

            // The white background sets the list area apart from the coloured header above it.
            LazyColumn(modifier = Modifier.background(Color.White)) {
                // Each location is one lazy item, and that item holds its heading row plus every
                // one of its holdings. A location with many holdings is therefore composed as a
                // single unit, not holding by holding.
                items(copies.locations) { location ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // Weights 0.8 and 0.2 give the name four fifths of the row width and the
                        // count text one fifth. holdingsCount is shown as given and is not counted
                        // from the holdings list.
                        CTStandardText(location.name, Modifier.weight(0.8f), color = Color.Black, fontWeight = V3Theme.StandardText.boldFontWeight)
                        CTStandardText(
                            location.holdingsCount,
                            modifier = Modifier.weight(0.2f),
                            color = Color.Black,
                            fontSize = V3Theme.StandardText.smallFontSize,
                            fontWeight = V3Theme.StandardText.boldFontWeight
                        )
                    }

                    // Holdings appear in list order. Each block's background comes from passing
                    // the holding's highlightColor string to getColor; the preview supplies hex
                    // strings such as "#ffc9d1".
                    location.holdings.forEach { holdings ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(color = getColor(holdings.highlightColor)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The 5dp spacers here and at the end sit inside the tinted block, so
                            // its colour extends above and below the text lines.
                            Spacer(Modifier.height(5.dp))
                            // The localized label, a colon and a space come before the raw value,
                            // and the call line below follows the same pattern.
                            val shelfLocation =
                                "${stringResource(R.string.shelf_location)}: ${holdings.shelfLocation}"
                            val call =
                                "${stringResource(R.string.call)}: ${holdings.call}"
                            CTStandardText(shelfLocation, Modifier.padding(10.dp, 0.dp), color = Color.Black)
                            CTStandardText(call, Modifier.padding(10.dp, 0.dp), color = Color.Black)
                            // Status is shown without a label, unlike the two lines above it.
                            CTStandardText(holdings.status, Modifier.padding(10.dp, 0.dp), color = Color.Black)

                            Spacer(Modifier.height(5.dp))
                        }
                    }
                }
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
private fun ItemDetailsMetaCopiesCardPreview() {
    V3BaseTheme {

        // The two identical sample locations show how repeated list entries and alternating
        // holding colours look.
        ItemDetailsMetaCopiesCard(
            Copies(
                "Copies",
                mutableListOf(
                    Locations(
                        "Sample School",
                        "View 6 copies in 2 locations",
                        mutableListOf(
                            Holdings("CIRC", "Select Item", "CHECKED OUT (16-MAY-23)", "#ffc9d1"),
                            Holdings("LIB", "Select Item", "AVAILABLE", "#d1ffd9")
                        )
                    ),
                    Locations(
                        "Sample School",
                        "View 6 copies in 2 locations",
                        mutableListOf(
                            Holdings("CIRC", "Select Item", "CHECKED OUT (16-MAY-23)", "#ffc9d1"),
                            Holdings("LIB", "Select Item", "AVAILABLE", "#d1ffd9")
                        )
                    )
                )
            )
        )
    }
}
