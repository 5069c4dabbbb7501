/*
 * Callback for search result cards that passes the tapped V3CatalogSearchResult, unchanged, to the
 * catalog view model's searchCatalogCardClicked.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult

class SearchCatalogCardClick(
    private val catalogViewModel: CatalogViewModel,
) : (V3CatalogSearchResult) -> Unit {

    override fun invoke(searchResult: V3CatalogSearchResult) {
        catalogViewModel.searchCatalogCardClicked(searchResult)
    }
}
