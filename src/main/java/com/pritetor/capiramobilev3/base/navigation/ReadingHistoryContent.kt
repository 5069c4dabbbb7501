/*
 * Navigation destination that connects the reading history screen to the main view model's results
 * and paging, and sends item taps to the catalog view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.ReadingHistoryScreen
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

class ReadingHistoryContent(
    private val mainViewModel: MainViewModel,
    private val accountStateHolder: AccountStateHolder,
    private val catalogViewModel: CatalogViewModel
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Unlike the search destination's lambda, shouldReload is evaluated here once per
        // composition and passed as a plain Boolean.
        ReadingHistoryScreen(
            readingHistoryResultState = mainViewModel.readingHistoryResults,
            patronName = accountStateHolder.selectedAccount?.name,
            shouldReload = mainViewModel.shouldReloadReadingHistory(),
            onViewItem = ReadingHistoryCardClick(catalogViewModel),
            getAdditionalReadingHistory = AdditionalReadingHistoryRequest(mainViewModel)
        )
    }
}
