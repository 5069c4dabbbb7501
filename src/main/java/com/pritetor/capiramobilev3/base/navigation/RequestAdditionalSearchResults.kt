/*
 * Callback for the search screen that asks the catalog view model to load the next batch of
 * results.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class RequestAdditionalSearchResults(
    private val catalogViewModel: CatalogViewModel,
) : () -> Unit {

    override fun invoke() {
        catalogViewModel.requestAdditionalSearchResults()
    }
}
