/*
 * Draws a row of section tabs for an item's details and keeps the selected tab in a
 * MutableState<String> owned by the caller. The details label always comes first, and the copies,
 * reviews and similar labels follow only when their flags are true. The label equal to term.value
 * is drawn inside a white card. Every other label is clickable text that writes its own string
 * into term, so the row recomposes with the new selection.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

@Composable
fun ItemDetailsMetaDataButtonHolder(
    term: MutableState<String>,
    copiesAvailable: Boolean,
    reviewsAvailable: Boolean,
    similarAvailable: Boolean
) {
    // The order of these adds sets the left-to-right order of the tabs; with all three flags
    // false, the row holds only the details tab.
    val items = buildList {
        add(stringResource(R.string.details))
        if(copiesAvailable) add(stringResource(R.string.copies))
        if(reviewsAvailable) add(stringResource(R.string.reviews))
        if(similarAvailable) add(stringResource(R.string.similar))
    }

    //MAIN CARD WRAPPING EVERYTHING
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        backgroundColor = V3LightGray
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Every tab gets weight 1f, so the tabs split the row evenly: with three labels, each
            // takes a third of the width.
            items.forEach {
                // Selection is matched by label text, so if term holds a string that is not in
                // items, no tab is highlighted.
                if(it == term.value) {
                    Card(
                        modifier = Modifier.weight(1f),
                        backgroundColor = Color.White,
                    ) {
                        CTStandardText(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .padding(5.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // An empty label is fully transparent and disabled but still keeps its
                    // weighted share of the row; indication = null shows no ripple on click.
                    CTStandardText(
                        text = it,
                        modifier = Modifier
                            .padding(5.dp)
                            .weight(1f)
                            .alpha(if (it.isNotEmpty()) 1f else 0f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = it.isNotEmpty(),
                                onClick = remember(term, it) {
                                    { term.value = it }
                                }
                            ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
private fun ItemDetailsMetaDataButtonHolderPreview() {
    // The tab is highlighted only if the copies string resource resolves to exactly "Copies".
    val selectedTerm = remember {
        mutableStateOf("Copies")
    }
    V3BaseTheme {
        // With only copiesAvailable true, the preview shows two tabs: details and copies.
        ItemDetailsMetaDataButtonHolder(
            term = selectedTerm,
            copiesAvailable = true,
            reviewsAvailable = false,
            similarAvailable = false,
        )
    }
}
