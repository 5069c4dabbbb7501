/*
 * Callback for the item details screen that places a hold on the item with the given id.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class ItemDetailsHoldAction(
    private val catalogViewModel: CatalogViewModel,
) : (String) -> Unit {

    override fun invoke(itemId: String) {
        // The request screen state is reset before the id changes, so no earlier hold result
        // remains when placeItemHold runs on the new selection.
        catalogViewModel.resetItemRequestScreenState()
        catalogViewModel.updateSelectedCatalogItemId(itemId)
        catalogViewModel.placeItemHold()
    }
}
