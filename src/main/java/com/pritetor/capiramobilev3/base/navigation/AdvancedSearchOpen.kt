/*
 * Opens advanced search as a single no-argument action: it first starts a catalog search in
 * CatalogViewModel, then navigates to the "advancedSearch" route.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

internal class AdvancedSearchOpen(
    private val catalogViewModel: CatalogViewModel,
    private val navigationManager: NavigationManager,
) : () -> Unit {
    override fun invoke() {
        // Runs before navigation, so the search is already started when the destination is
        // requested.
        catalogViewModel.startCatalogSearch()
        navigationManager.navigateByRoute("advancedSearch")
    }
}
