/*
 * Lambda that the search screen calls to ask the catalog view model whether search results should
 * be reloaded.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class SearchReloadCheck(
    private val catalogViewModel: CatalogViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        return catalogViewModel.shouldReloadSearchResults()
    }
}
