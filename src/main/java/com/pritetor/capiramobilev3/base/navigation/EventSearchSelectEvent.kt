/*
 * Callback that hands the chosen event search result to MainViewModel.setSelectedEvent.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult

class EventSearchSelectEvent(
    private val mainViewModel: MainViewModel
) : (V3EventSearchResult) -> Unit {
    /**
     * Receives the result from the search screen's selection callback.
     */
    override fun invoke(event: V3EventSearchResult) {
        mainViewModel.setSelectedEvent(event)
    }
}
