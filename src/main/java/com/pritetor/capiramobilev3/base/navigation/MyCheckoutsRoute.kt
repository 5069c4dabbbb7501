/*
 * Shows the checkouts screen for the selected account, wiring its state, reload flag, paging
 * loader and item, renew and selection callbacks to the main view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.MyCheckoutsScreen

/**
 * The route inside of the [NavigationHost] that will define what screen should be displayed for a specific route
 */
internal class MyCheckoutsRoute(
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // True only when the setting is exactly 1; a null anywhere in the chain, or values like 0
        // or 2, hide renewals remaining.
        val renewalEnabled: Boolean =
            mainViewModel.config.libraryConfiguration?.screenConfig?.myAccount?.displayRenewalsRemaining == 1
        // Trailing arguments are positional, so they must keep MyCheckoutsScreen's parameter
        // order; the reload check runs on each recomposition.
        MyCheckoutsScreen(
            displayRenewalsRemaining = renewalEnabled,
            myCheckoutsResultsState = mainViewModel.myCheckoutsResults,
            patronName = accountStateHolder.selectedAccount?.name,
            myCheckoutsRenewSelected = MyCheckoutsRenewSelectedClick(mainViewModel),
            mainViewModel::myCheckoutsItemSelected,
            mainViewModel::myCheckoutsItemRenewItem,
            mainViewModel.shouldReloadMyCheckouts(),
            mainViewModel::getAdditionalV3MyCheckouts
        )
    }
}
