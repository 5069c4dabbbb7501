/*
 * Shows the ISBN scanning screen with three callbacks that forward a scanned ISBN, a manual-search
 * request and error text to the shared view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.catalog.view.ScanISBNScreen

class ScanIsbnEntry(
    private val mainViewModel: MainViewModel
) : @Composable (NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        ScanISBNScreen(
            ScanIsbnSearch(mainViewModel),
            ScanIsbnOpenManualSearch(mainViewModel),
            ScanIsbnSendErrorLog(mainViewModel)
        )
    }

}
