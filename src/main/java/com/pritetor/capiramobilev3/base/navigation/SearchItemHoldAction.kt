/*
 * Callback for the search screen that places a hold on the item with the given id.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class SearchItemHoldAction(
    private val catalogViewModel: CatalogViewModel,
) : (String) -> Unit {

    override fun invoke(itemId: String) {
        // The reset must come first, so earlier hold state is cleared before the selected id is
        // replaced and the hold is placed.
        catalogViewModel.resetItemRequestScreenState()
        catalogViewModel.updateSelectedCatalogItemId(itemId)
        catalogViewModel.placeItemHold()
    }
}
