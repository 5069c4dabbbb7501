/*
 * Renders the add-account screen for a navigation destination. Login text and a banner image come
 * from the config, and the login, forgot-password and back actions are wired to mainViewModel. A
 * null anywhere in the nullable config chain makes that screen argument null.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.view.AddAccountScreen
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.data.V3Config

class AddAccountEntry(
    private val getConfig: () -> V3Config,
    private val loadingStateHolder: LoadingStateHolder,
    private val mainViewModel: MainViewModel
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The Context is read during composition so the forgot-password lambda can capture it,
        // because LocalContext.current cannot be read inside a non-composable callback.
        val context = LocalContext.current
        AddAccountScreen(
            screenInformation = getConfig()
                .libraryConfiguration
                ?.screenConfig
                ?.accountLoginInformation,
            headerImage = getConfig()
                .libraryConfiguration
                ?.bannerImageBase64,
            loadingState = loadingStateHolder.loadingState,
            onLogin = mainViewModel::performAccountLogin,
            onForgotPassword = { mainViewModel.openBrowser(it, context) },
            onBackPressed = {
                mainViewModel.backPressed()
            }
        )
    }
}
