/*
 * Callback that asks MainViewModel for additional event search results.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class EventSearchLoadAdditional(
    private val mainViewModel: MainViewModel
) : () -> Unit {
    override fun invoke() = mainViewModel.getAdditionalV3EventResults()
}
