/*
 * Shows similar titles as a scrolling list under a header, inside a card. Only the first element
 * of responseData is read, and each of its results becomes a SimilarCatalogCard.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Titled card listing the similar titles of the first response element; draws nothing without
 * any.
 */
@Composable
fun ItemDetailsMetaSimilarCard(similar: V3CatalogItemSimilarResult?) {
    // Any null link in the chain gives null, and so does an empty reply; the early return then
    // draws nothing.
    val list = similar?.responseData?.firstOrNull()?.searchResults
    if (list.isNullOrEmpty()) return

    Card(modifier = Modifier.padding(10.dp), backgroundColor = V3Theme.TopNavBar.backgroundColor) {
        Column(modifier = Modifier.fillMaxWidth().background(V3Theme.TopNavBar.backgroundColor)) {
            CTStandardText(
                text = stringResource(id = R.string.similar_titles),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                color = V3Theme.TopNavBar.fontColor
            )
            // The header shares the card's colored background, while the list alone sits on white.
            LazyColumn(modifier = Modifier.background(Color.White)) {
                // The items carry no key, so the list identifies them by position.
                items(list) {
                    SimilarCatalogCard(it)
                }
            }
        }
    }
}
