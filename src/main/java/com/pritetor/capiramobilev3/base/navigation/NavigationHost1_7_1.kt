package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/**
 * Zero-argument adapter that starts renewal of the selected checkouts.
 */
class NavigationHost1_7_1(
    private val mainViewModel: MainViewModel
): () -> Unit{

    override fun invoke() {
        mainViewModel.myCheckoutsRenewSelected()
    }
}
