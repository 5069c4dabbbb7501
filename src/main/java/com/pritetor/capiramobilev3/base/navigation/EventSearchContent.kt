/*
 * Builds the event search screen from MainViewModel state, passing the top bar colour, a localized
 * title, and three callbacks that start a search, select a result and load more results.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.material.BottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.events.view.EventSearchScreen
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Event search screen.
 */
class EventSearchContent(
    private val mainViewModel: MainViewModel,
    private val drawerState: BottomDrawerState
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Null when the config has no eventParameters; it is read straight from
        // mainViewModel.config, not through a supplier.
        val eventSearchOptions = mainViewModel.config.eventParameters?.options
        // shouldReloadEventResults() is evaluated on each recomposition, and stringResource must
        // run here because it needs a composable context.
        EventSearchScreen(
            eventSearchOptions, drawerState,
            mainViewModel.eventSearchResults,
            mainViewModel.shouldReloadEventResults(),
            V3Theme.TopNavBar.backgroundColor, stringResource(R.string.search_events),
            mainViewModel.eventSearchTerm,
            EventSearchStart(mainViewModel),
            EventSearchSelectEvent(mainViewModel),
            EventSearchLoadAdditional(mainViewModel)
        )
    }
}
