/*
 * Shows the holds screen for the selected account, passing the view model's holds state, its
 * reload flag and paging loader, plus method references for manage, select and edit actions.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.MyHoldsScreen

/**
 * The route inside of the [NavigationHost] that will define what screen should be displayed for a specific route
 */
internal class MyHoldsRoute(
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // patronName is null when no account is selected; the last two arguments are positional,
        // so they rely on MyHoldsScreen's parameter order.
        MyHoldsScreen(
            myHoldsResultsState = mainViewModel.myHoldsResults,
            patronName = accountStateHolder.selectedAccount?.name,
            myHoldsManageSelected = mainViewModel::myHoldsManageSelected,
            myHoldsItemSelected = mainViewModel::myHoldsItemSelected,
            myHoldsItemEditItem = mainViewModel::myHoldsItemEditItem,
            mainViewModel.shouldReloadMyHolds(),
            mainViewModel::getAdditionalV3MyHoldsResults,
        )
    }
}
