/*
 * Supplies the composable body for a navigation destination by rendering the shared account
 * listing with the four injected collaborators and a fixed selection destination of "checkouts".
 * The back stack entry is accepted but never read.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

class AccountListingCheckouts(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // getConfig is forwarded as a function rather than called here.
        NavigationHostAccountListing(
            accountStateHolder = accountStateHolder,
            getConfig = getConfig,
            mainViewModel = mainViewModel,
            navigationManager = navigationManager,
            onSelectAccountDestination = "checkouts"
        )
    }
}
