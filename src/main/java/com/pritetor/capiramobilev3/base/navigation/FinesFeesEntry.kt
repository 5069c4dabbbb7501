/*
 * Composes the fines and fees destination. FinesFeesScreen gets the results state and the reload
 * decision from MainViewModel, the selected account's name from AccountStateHolder and the system
 * currency code from the config. It also gets an AdditionalFinesFeesRequest for loading more
 * results.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.FinesFeesScreen
import com.pritetor.capiramobilev3.base.data.V3Config

internal class FinesFeesEntry(
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder,
    private val getConfig: () -> V3Config,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        FinesFeesScreen(
            finesFeesResultsState = mainViewModel.finesFeesResults,
            patronName = accountStateHolder.selectedAccount?.name,
            shouldReload = mainViewModel.shouldReloadFinesFees(),
            currencyCode =
                getConfig()
                    .libraryConfiguration
                    ?.screenConfig
                    ?.system
                    ?.systemCurrencyCode,
            getAdditionalFinesFees = AdditionalFinesFeesRequest(mainViewModel),
        )
    }
}
