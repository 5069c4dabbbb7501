package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.MyAccountScreen
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean

/**
 * Supplies the account screen, combining library config, the account summary from the view model
 * and the selected account.
 */
class NavigationHost1_5(
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder,
    private val navigationManager: NavigationManager
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // getConfig is called once for each field, so the fields can come from different config
        // values if it changes partway through.
        MyAccountScreen(
            myAccountScreenConfig = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.myAccount,
            myAccountResponse = mainViewModel.v3AccountSummary,
            digitalCardInformation = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.digitalCardInformation,
            hideNameOnMyCard = getBoolean(
                getConfig()
                    .libraryConfiguration
                    ?.screenConfig
                    ?.myAccount
                    ?.displayPatronName
            ),
            name = accountStateHolder.selectedAccount?.name,
            barcode = accountStateHolder.selectedAccount?.barcode,
            expiration = accountStateHolder.selectedAccount?.expirationDate,
            originalScreenBrightness = mainViewModel.originalScreenBrightness,
            currencySymbol = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.system
                ?.systemCurrencyCode,
            handleCustomButtonClick = mainViewModel::handleCustomButtonClick,
            accountSectionSelected = navigationManager::navigateByRoute,
            retrieveAccountInformation = mainViewModel::retrieveV3AccountSummary
        )
    }
}
