package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/**
 * Event search callbacks — wire navigation ↔ MainViewModel.
 */
class EventSearchStart(
    private val mainViewModel: MainViewModel
) : () -> Unit {
    /**
     * Starts a search using whatever term and options the view model already holds.
     */
    override fun invoke() = mainViewModel.startEventSearch()
}
