/*
 * Adapts the shared account listing host to a navigation destination. Composing it ignores the
 * back stack entry and passes the four held dependencies, plus the literal "finesFees" as the last
 * argument, to NavigationHostAccountListing.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

internal class AccountListingFinesFees(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager,
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * This call differs from AccountListingReadingHistory only in that last string.
     */
    @Composable
    override fun invoke(it: NavBackStackEntry) =
        NavigationHostAccountListing(accountStateHolder, getConfig, mainViewModel, navigationManager, "finesFees")
}
