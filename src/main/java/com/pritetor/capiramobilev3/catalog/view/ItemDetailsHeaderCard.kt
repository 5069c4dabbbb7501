/*
 * Renders the header card for one catalog search result: a bordered card with a cover image beside
 * a column of text details and, when the result is requestable, a button that hands the record id
 * to the caller's placeHold callback. A null result renders nothing. Each optional detail is shown
 * only when it is neither null nor empty, while the title always gets a slot.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.ui.standards.CTImage
import com.pritetor.capiramobilev3.ui.standards.CTItemCardButton
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.branchBorder

@Composable
fun ItemDetailsHeaderCard(result : V3CatalogSearchResult?,
                              placeHold: (String) -> Unit) {
    // A null result emits nothing at all, not even an empty bordered card.
    result?.let { row ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            border = BorderStroke(1.dp, branchBorder)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            )
            {
                // IntrinsicSize.Min height gives the row a bounded height, taken from the taller
                // of image and text, so the inner column's fillMaxHeight has a finite height to
                // fill.
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The padding comes after size in the chain, so it sits inside the 100dp box:
                    // the image area is 90dp wide (100 minus 5 on each side) and 100dp tall.
                    CTImage(
                        modifier = Modifier
                            .size(100.dp)
                            .padding(horizontal = 5.dp),
                        imageUrl = row.coverImageUrl
                    )
                    // weight(1f) gives this column all row width left after the image.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {
                        // A null title falls back to an empty string, so the title slot is always
                        // composed, unlike the fields below.
                        CTStandardText(
                            row.title ?: "",
                            fontWeight = V3Theme.StandardText.boldFontWeight
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // Author, format, edition, publisher and call number follow the same rule
                        // in this fixed order: skipped when null or empty, otherwise one text line
                        // each.
                        row.author?.let { author ->
                            if (author.isNotEmpty()) CTStandardText(text = author)
                        }

                        row.format?.let { format ->
                            if (format.isNotEmpty()) CTStandardText(text = format)
                        }
                        row.edition?.let { edition ->
                            if (edition.isNotEmpty()) CTStandardText(text = edition)
                        }
                        row.publisher?.let { publisher ->
                            if (publisher.isNotEmpty()) CTStandardText(text = publisher)
                        }
                        row.callNumber?.let { callNumber ->
                            if (callNumber.isNotEmpty()) CTStandardText(text = callNumber)
                        }

                    }
                }
                // A null isRequestable is treated like false, so no hold button appears.
                row.isRequestable?.let {
                    if (it) {
                        val strokeColor = V3Theme.TextButton.strokeColor
                        val strokeSize = V3Theme.TextButton.strokeSize
                        CTItemCardButton(
                            stringResource(id = R.string.place_a_hold),
                            borderWidth = strokeSize,
                            borderColor = strokeColor, onClick = {
                                row.recordId?.let {
                                    // Runs only when recordId is non-null; with a null id the tap
                                    // does nothing, so the callback never receives null.
                                    placeHold(it)
                                }
                            })
                    }
                }
            }
        }
    }
}

/**
 * Shows only an empty base theme; it composes no header card.
 */
@Preview
@Composable
private fun SearchCatalogCardPreview() {
    V3BaseTheme {
    }
}
