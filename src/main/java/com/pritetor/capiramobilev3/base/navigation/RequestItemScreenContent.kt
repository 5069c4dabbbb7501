/*
 * Composes the hold request flow. It resets CatalogViewModel's request state once per back stack
 * entry, then passes that state, the enabled pickup locations, the banner value and callbacks for
 * refreshing patrons, opening the account screen and placing the hold.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.view.ItemRequestState
import com.pritetor.capiramobilev3.catalog.view.RequestItemScreenFlow

/**
 * Hold request screen.
 * Shows RequestItemScreenFlow with the enabled pickup locations.
 */
class RequestItemScreenContent(
    private val catalogViewModel: CatalogViewModel,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Reset request state on screen entry, unless a hold reply has just asked for a volume
        remember(entry) {
            // Because remember is keyed on entry, this runs only on the entry's first composition,
            // so later recompositions never reset progress mid-flow.
            if (catalogViewModel.itemRequestState.value !is ItemRequestState.VolumeSelection) catalogViewModel.resetItemRequestScreenState()
        }

        val itemRequestState = catalogViewModel.itemRequestState
        // Only locations whose enabled value equals 1 are offered; with enabled values 1, 0, 1,
        // two remain.
        val pickupLocations = getConfig().pickupLocations.filter { it.enabled == 1 }
        val bannerUrl = getConfig().libraryConfiguration?.bannerImageBase64

        RequestItemScreenFlow(
            itemRequestState, pickupLocations, bannerUrl,
            RefreshPatronList(mainViewModel),
            RequestItemNavigateToAccount(getConfig, navigationManager),
            RequestItemPlaceHold(catalogViewModel)
        )
    }
}
