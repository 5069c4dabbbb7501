/*
 * Builds the account listing destination that, once an account is chosen, continues to the holds
 * route; it only forwards the state holder, config supplier, view model and navigation manager
 * given at construction.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

/**
 * The account listing route, opened on the holds listing
 */
internal class AccountListingHolds(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager,
) {
    /**
     * getConfig is handed on unevaluated, so the config is not read when this composes.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Selecting an account here continues to "holds".
        NavigationHostAccountListing(
            accountStateHolder = accountStateHolder,
            getConfig = getConfig,
            mainViewModel = mainViewModel,
            navigationManager = navigationManager,
            onSelectAccountDestination = "holds"
        )
    }
}
