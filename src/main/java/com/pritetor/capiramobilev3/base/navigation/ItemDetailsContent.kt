/*
 * Navigation destination that renders item details from the catalog view model's selected item and
 * its details, similar-items and reviews states. Holds go through ItemDetailsHoldAction.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.view.ItemDetailsScreen

class ItemDetailsContent(
    private val catalogViewModel: CatalogViewModel
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // All four states come from the same view model, so they reflect whichever item it
        // currently has selected.
        ItemDetailsScreen(
            selectedCatalogItem = catalogViewModel.selectedCatalogItem,
            itemDetailsState = catalogViewModel.catalogItemDetails,
            itemSimilarState = catalogViewModel.catalogItemSimilar,
            itemReviewsState = catalogViewModel.catalogItemReviews,
            placeHold = ItemDetailsHoldAction(catalogViewModel),
        )
    }
}
