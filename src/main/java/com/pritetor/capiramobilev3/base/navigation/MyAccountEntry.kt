/*
 * Renders the account summary screen for a navigation destination. It combines config-driven
 * screen settings, the summary state from mainViewModel and the selected account's identity from
 * accountStateHolder. Custom option clicks and refreshes are routed to mainViewModel, and account
 * selection goes to navigationManager by route. getConfig is called afresh for each argument, so
 * each value reflects the config at the time of composition.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.MyAccountScreen
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean

class MyAccountEntry(
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder,
    private val navigationManager: NavigationManager
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The displayPatronName flag goes through getBoolean rather than being passed on as read
        // from the config. Patron name, barcode and expiration date are each null when no account
        // is selected.
        MyAccountScreen(
            account = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.myAccount,
            myAccountSummaryState = mainViewModel.v3AccountSummary,
            information = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.digitalCardInformation,
            displayPatronName = getBoolean(
                getConfig()
                    .libraryConfiguration
                    ?.screenConfig
                    ?.myAccount
                    ?.displayPatronName
            ),
            patronName = accountStateHolder.selectedAccount?.name,
            barcode = accountStateHolder.selectedAccount?.barcode,
            expirationDate = accountStateHolder.selectedAccount?.expirationDate,
            originalScreenBrightness = mainViewModel.originalScreenBrightness,
            currencyCode = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.system
                ?.systemCurrencyCode,
            optionOnClick = mainViewModel::handleCustomButtonClick,
            onSelectAccount = navigationManager::navigateByRoute,
            onRefreshAccount = mainViewModel::retrieveV3AccountSummary
        )
    }
}
