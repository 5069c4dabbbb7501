package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

/**
 * Reuses the account listing route; "selfCheckout" tells it where to continue once an
 * account is chosen, so the string must match the route name it expects.
 */
class SelfCheckoutAccountEntry(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager,
) : @Composable (NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        NavigationHostAccountListing(
            accountStateHolder = accountStateHolder,
            getConfig = getConfig,
            mainViewModel = mainViewModel,
            navigationManager = navigationManager,
            onSelectAccountDestination = "selfCheckout"
        )
    }

}
