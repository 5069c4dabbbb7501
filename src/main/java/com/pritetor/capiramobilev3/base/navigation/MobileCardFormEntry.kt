/*
 * Renders the mobile card form screen for a navigation destination, passing
 * mainViewModel.mobileCardForm straight through. The back stack entry and its arguments are not
 * used.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.custom.view.MobileCardFormScreen

class MobileCardFormEntry(
    private val mainViewModel: MainViewModel
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        MobileCardFormScreen(
            mobileCardForm = mainViewModel.mobileCardForm
        )
    }
}
