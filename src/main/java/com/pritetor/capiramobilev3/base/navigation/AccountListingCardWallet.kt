/*
 * Navigation destination that draws the shared account listing in its card-wallet mode. It passes
 * the account state, config supplier, main view model and navigation manager straight through,
 * along with the fixed "cardWallet" string.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

class AccountListingCardWallet(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager,
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The same listing composable serves other destinations, and the final string argument is
        // what selects this variant.
        NavigationHostAccountListing(
            accountStateHolder,
            getConfig,
            mainViewModel,
            navigationManager,
            "cardWallet"
        )
    }
}
