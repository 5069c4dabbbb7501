/*
 * Reads the details, similar and reviews LiveData as state and shows one card, chosen by the
 * selected tab label. The button holder writes the chosen label into term, and this function
 * matches term against the localized labels to pick the card.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult

/**
 * The tabbed part of the details screen: Details, then Copies, Reviews and Similar when the item
 * has them, and below the tabs the card of the selected one.
 */
@Composable
fun ItemDetailsMetaDataHolder(
    itemDetailsState: LiveData<V3CatalogItemDetailsResult?>,
    itemSimilarState: LiveData<V3CatalogItemSimilarResult?>,
    itemReviewsState: LiveData<List<V3CatalogItemRecommendationsResult>>
) {
    val details = itemDetailsState.observeAsState().value
    val similar = itemSimilarState.observeAsState().value
    val reviews = itemReviewsState.observeAsState().value
    val detailsLabel = stringResource(R.string.details)
    // The selection is stored as the localized label text itself and starts on Details. remember
    // keeps it across recomposition.
    val term = remember { mutableStateOf(detailsLabel) }

    Column {
        // Each flag is true only for a non-empty list, so a null item, null copies or an empty
        // reply all give false.
        ItemDetailsMetaDataButtonHolder(
            term = term,
            copiesAvailable = !details?.copies?.locations.isNullOrEmpty(),
            reviewsAvailable = !reviews.isNullOrEmpty(),
            similarAvailable = !similar?.responseData?.firstOrNull()?.searchResults.isNullOrEmpty()
        )
        // Matching is by label text. Any value equal to none of the three labels, Details
        // included, falls through to the details card.
        when (term.value) {
            stringResource(R.string.copies) -> ItemDetailsMetaCopiesCard(details?.copies)
            stringResource(R.string.reviews) -> ItemDetailsMetaReviewsCard(reviews)
            stringResource(R.string.similar) -> ItemDetailsMetaSimilarCard(similar)
            else -> ItemDetailsMetaDetailsCard(details?.details)
        }
    }
}
