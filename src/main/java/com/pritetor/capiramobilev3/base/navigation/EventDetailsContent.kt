/*
 * Shows the event details screen for MainViewModel's selectedEvent.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.events.view.EventDetailsScreen

/**
 * Details screen for the selected event.
 */
class EventDetailsContent(
    private val mainViewModel: MainViewModel
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Whatever selectedEvent holds when this entry composes is what gets shown, and the entry
        // argument is not used.
        EventDetailsScreen(mainViewModel.selectedEvent)
    }
}
