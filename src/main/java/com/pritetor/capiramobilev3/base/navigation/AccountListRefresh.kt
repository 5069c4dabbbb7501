package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/**
 * Account list callbacks — wire screen user actions to MainViewModel.
 */
class AccountListRefresh(
    private val mainViewModel: MainViewModel
) : () -> Unit {
    /**
     * Delegates straight to the view model, so refresh behaviour lives there.
     */
    override fun invoke() = mainViewModel.refreshPatronList()
}
