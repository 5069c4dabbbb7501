/*
 * Builds the account listing screen from the holder's accounts and the current config, wiring
 * refresh, select and remove to MainViewModel and account navigation to NavigationManager.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.AccountListingScreen
import com.pritetor.capiramobilev3.base.data.V3Config

/**
 * Account list/management screen.
 * Reads state from AccountStateHolder and config for pickup locations and branding.
 */
class AccountListContent(
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navigationManager: NavigationManager
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val accounts = accountStateHolder.allAccounts
        // Unlike the hold request screen, all pickup locations are passed here, enabled or not.
        val pickupLocations = getConfig().pickupLocations
        // Null when the config has no libraryConfiguration.
        val bannerUrl = getConfig().libraryConfiguration?.bannerImageBase64

        // New callback wrappers are built on every recomposition, and each one only forwards to
        // the view model or the navigation helper.
        AccountListingScreen(
            accounts, pickupLocations, bannerUrl,
            AccountListRefresh(mainViewModel),
            AccountListNavigateToAccount(getConfig, navigationManager),
            AccountListSelectAccount(mainViewModel),
            AccountListRemoveAccount(mainViewModel)
        )
    }
}
