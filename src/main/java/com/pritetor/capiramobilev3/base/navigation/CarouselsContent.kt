/*
 * Navigation destination that asks the catalog view model for every carousel item and renders the
 * carousel screen from that view model's results state.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.custom.view.CarouselsScreen

class CarouselsContent(
    private val catalogViewModel: CatalogViewModel
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // This call sits in the composable body, so it runs on every composition of this
        // destination, not just the first.
        catalogViewModel.requestAllCarouselItems()
        CarouselsScreen(
            carouselResultsState = catalogViewModel.allCarouselResults,
            carouselCardClicked = CarouselCardClick(catalogViewModel),
        )
    }
}
