/*
 * Callback for the search screen that asks the catalog view model to start a new catalog search.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class StartCatalogSearch(
    private val catalogViewModel: CatalogViewModel,
) : () -> Unit {

    override fun invoke() {
        catalogViewModel.startCatalogSearch()
    }
}
