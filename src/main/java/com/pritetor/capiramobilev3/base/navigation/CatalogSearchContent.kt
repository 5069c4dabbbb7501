/*
 * Navigation destination for catalog search. It takes the search options from the current config
 * and connects the search screen to the catalog view model. State objects such as results and
 * search term are passed as they are. Each user action is wrapped in a small callback class that
 * forwards to one view model method.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.material.BottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.view.SearchCatalogScreen
import com.pritetor.capiramobilev3.ui.theme.V3Theme

class CatalogSearchContent(
    private val getConfig: () -> V3Config,
    private val catalogViewModel: CatalogViewModel,
    private val drawerState: BottomDrawerState,
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // This is null when the config has no searchParameters, and that null is passed on as the
        // screen's options.
        val searchOptions = getConfig().searchParameters?.options
        // Each callback instance is newly built on every composition, and all of them share the
        // single catalogViewModel.
        SearchCatalogScreen(
            options = searchOptions,
            catalogSearchResultsState = catalogViewModel.catalogSearchResults,
            shouldReload = SearchReloadCheck(catalogViewModel),
            searchBarBackgroundColor = V3Theme.TopNavBar.backgroundColor,
            searchPlaceholder = stringResource(R.string.search),
            searchTerm = catalogViewModel.catalogSearchTerm,
            startCatalogSearch = StartCatalogSearch(catalogViewModel),
            searchCatalogCardClicked = SearchCatalogCardClick(catalogViewModel),
            getAdditionalV3SearchResults = RequestAdditionalSearchResults(catalogViewModel),
            placeHold = SearchItemHoldAction(catalogViewModel),
            drawerState = drawerState
        )
    }
}
