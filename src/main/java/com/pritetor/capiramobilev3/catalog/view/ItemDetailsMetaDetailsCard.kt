/*
 * Renders a nullable Details as a card: a header with its display name sits above a list of label
 * and value pairs, and nothing is drawn when details is null. The card and the inner column both
 * use the top bar background, so the header strip matches the card. The list sits on white, and
 * each label appears bold on a light gray full-width row with its value below. The preview applies
 * only the base theme.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.catalog.data.Details
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun ItemDetailsMetaDetailsCard(details: Details?) {
    // A null details emits nothing at all, not even the card's padding, so the surrounding layout
    // gets no space from this card.
    if (details != null) {
        // The card and the column share the top bar background color, so any part of the column
        // not covered by the header or the list still matches the card.
        Card(
            modifier = Modifier.padding(10.dp),
            backgroundColor = V3Theme.TopNavBar.backgroundColor,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(V3Theme.TopNavBar.backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CTStandardText(
                    details.displayName,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    color = V3Theme.TopNavBar.fontColor
                )

                val data = details.fields

                LazyColumn(
                    modifier = Modifier.background(Color.White),
                ) {
                    // Each field yields two siblings in list order: a full-width gray row holding
                    // the bold label, then the value text just below it. An empty fields list
                    // leaves only the header.
                    items(data) { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = V3LightGray),
                            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                        ) {
                            CTStandardText(
                                item.field,
                                modifier = Modifier.padding(5.dp),
                                color = Color.Black,
                                fontWeight = V3Theme.StandardText.boldFontWeight
                            )
                        }
                        CTStandardText(
                            item.value,
                            Modifier.padding(5.dp),
                            40,
                            color = Color.Black,
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun ItemDetailsMetaDetailsCardPreview() {
    // The theme wraps no content, so this preview shows no card.
    V3BaseTheme {

    }
}
