/*
 * Renders the SSO add-account screen for a navigation destination. Login text and the banner image
 * come from the config, and the SSO URL comes from mainViewModel. Back presses go to
 * mainViewModel, and the injected NavHostController is handed to the screen.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.view.SSOAddAccountScreen
import com.pritetor.capiramobilev3.base.data.V3Config

class SsoAddAccountEntry(
    private val getConfig: () -> V3Config,
    private val mainViewModel: MainViewModel,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // A new NavigationHostSsoLogin wrapping mainViewModel is built on each recomposition and
        // passed as the OAuth callback.
        SSOAddAccountScreen(
            accountLoginInformation = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.accountLoginInformation,
            bannerImageBase64 = getConfig()
                .libraryConfiguration
                ?.bannerImageBase64,
            ssoUrl = mainViewModel.SSOUrl,
            backPressed = {
                mainViewModel.backPressed()
            },
            oauthCallback = NavigationHostSsoLogin(mainViewModel),
            navController = navHostController
        )
    }
}
