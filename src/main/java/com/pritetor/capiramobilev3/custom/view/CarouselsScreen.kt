/*
 * Renders a vertical list of titled carousels, each a horizontally scrolling row of cards, from
 * observed LiveData. CarouselsScreen subscribes to the LiveData, draws nothing while the list is
 * null or empty, and otherwise shows each carousel's name above its cards. The click callback is
 * handed unchanged to every card.
 */
package com.pritetor.capiramobilev3.custom.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON
import com.pritetor.capiramobilev3.ui.standards.CTCarouselCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun CarouselsScreen(
    carouselResultsState: LiveData<out List<V3CarouselItemsJSON?>?>,
    carouselCardClicked: (coreResult: V3CatalogSearchResult) -> Unit
) {
    // observeAsState yields null until the LiveData has a value, and each later emission
    // recomposes the screen.
    val carouselResults by carouselResultsState.observeAsState()

    // A null or empty list returns before the LazyColumn, so nothing is drawn at all.
    if(carouselResults.isNullOrEmpty()) {
        return
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The !! relies on the check above, since a delegated property cannot be smart-cast.
        items(carouselResults!!) { carouselData ->
            val carouselItems = carouselData!!.items.takeUnless { it.isNullOrEmpty() } ?: return@items

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CTStandardText(
                    text = carouselData.displayName ?: "",
                    modifier = Modifier.padding(8.dp),
                    fontWeight = V3Theme.StandardText.boldFontWeight,
                    textAlign = TextAlign.Center
                )
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = V3Theme.CustomScreen.horizontalPadding)
                ) {
                    items(carouselItems) {
                        CTCarouselCard(it, carouselCardClicked)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun CarouselsScreenPreview() {
    V3BaseTheme {

    }
}
