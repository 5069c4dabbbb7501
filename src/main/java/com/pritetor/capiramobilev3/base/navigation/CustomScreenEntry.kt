/*
 * Composes one configured custom screen as a navigation destination. On each composition it reads
 * the screen's first-screen flag and three home display flags from the current config. It then
 * builds CustomScreen from CatalogViewModel and MainViewModel state and a set of small function
 * objects. Those objects wrap view model and NavigationManager calls, so the screen never holds
 * the view models or the navigation manager directly.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.CustomScreen
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.custom.view.CustomScreen

internal class CustomScreenEntry(
    private val customScreen: CustomScreen,
    private val getConfig: () -> V3Config,
    private val catalogViewModel: CatalogViewModel,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        val isFirstScreen = getBoolean(customScreen.isFirstScreen)
        // getConfig is called afresh for each flag, so each read sees the config as it is at
        // composition. A missing libraryConfiguration, screenConfig or home yields null, which
        // getBoolean receives just as it would an absent flag.
        val displayCarousel = getBoolean(getConfig().libraryConfiguration?.screenConfig?.home?.displayCarousel)
        val displayMoreCarousels = getBoolean(getConfig().libraryConfiguration?.screenConfig?.home?.displayMoreCarousels)
        val displaySearchBarItem = getBoolean(getConfig().libraryConfiguration?.screenConfig?.home?.displaySearchBar)
        // A new wrapper object is built for each callback every time this composes. Each one
        // forwards to what it captured; for example, startSearch both starts a catalog search and
        // navigates to advanced search.
        CustomScreen(
            customScreen = customScreen,
            firstScreen = isFirstScreen,
            displayCarousel = displayCarousel,
            displayMoreCarousels = displayMoreCarousels,
            displaySearchBar = displaySearchBarItem,
            homeCarouselResults = catalogViewModel.homeCarouselResults,
            originalScreenBrightness = mainViewModel.originalScreenBrightness,
            searchTerm = catalogViewModel.catalogSearchTerm,
            searchPlaceholder = stringResource(R.string.search),
            getHomeCarouselItems = HomeCarouselRequest(catalogViewModel),
            carouselCardClicked = CarouselCardClick(catalogViewModel),
            handleCustomButtonClick = CustomButtonClick(mainViewModel),
            navigate = NavigateByRoute(navigationManager),
            startSearch = AdvancedSearchOpen(catalogViewModel, navigationManager),
        )
    }
}
