/*
 * Callback that triggers CatalogViewModel.placeItemHold from the request screen.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Hold placement callback — delegates to CatalogViewModel.
 */
class RequestItemPlaceHold(
    private val catalogViewModel: CatalogViewModel
) : () -> Unit {
    override fun invoke() = catalogViewModel.placeItemHold()
}
