/*
 * Lays out an item details screen as a full-size vertical column: a header card built from the
 * selected search result, then additional-content and metadata sections that receive the details,
 * similar-item and reviews LiveData unobserved and read them themselves.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun ItemDetailsScreen(
    selectedCatalogItem: LiveData<V3CatalogSearchResult>,
    itemDetailsState: LiveData<V3CatalogItemDetailsResult?>,
    itemSimilarState: LiveData<V3CatalogItemSimilarResult?>,
    itemReviewsState: LiveData<List<V3CatalogItemRecommendationsResult>>,
    placeHold: (String) -> Unit
) {

    // Shadows the parameter with its observed State, so this composable recomposes when the
    // selection changes; the value is null until the LiveData has emitted.
    val selectedCatalogItem = selectedCatalogItem.observeAsState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // placeHold goes only to the header card.
        ItemDetailsHeaderCard(selectedCatalogItem.value, placeHold)
        ItemDetailsAdditionalContentCardHolder(itemDetailsState)
        ItemDetailsMetaDataHolder(itemDetailsState, itemSimilarState, itemReviewsState)
    }
}

@ExperimentalMaterialApi
@Composable
@Preview(showBackground = true)
private fun SearchCatalogScreenPreview() {
    V3BaseTheme {
    }
}
