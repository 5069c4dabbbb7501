/*
 * Builds the app's top-level screen: a filter bottom drawer wraps a column holding the top bar,
 * the navigation host with a loading overlay, and the bottom bar. One drawer state is created here
 * and handed to the drawer holder, the top bar and the navigation host, so all three read and
 * change the same drawer. Config is fetched through getConfig each time the column composes, not
 * captured once. Top-bar and bottom-bar actions are routed to MainViewModel and
 * DeviceInfoStateHolder callbacks.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.navigation.NavigationHost
import com.pritetor.capiramobilev3.base.navigation.NavigationManager
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.ui.shared.FilterDrawerHolder
import com.pritetor.capiramobilev3.ui.theme.loadingBackground

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterialApi
@Composable
fun V3Interface(
    mainViewModel: MainViewModel,
    catalogViewModel: CatalogViewModel,
    loadingStateHolder: LoadingStateHolder,
    deviceInfoStateHolder: DeviceInfoStateHolder,
    accountStateHolder: AccountStateHolder,
    navHostController: NavHostController,
    navigationManager: NavigationManager,
    sharedPreferenceFunctions: SharedPreferenceFunctions,
    getConfig: () -> V3Config
) {
    // The drawer's closers (FilterDrawerHolder, NavigationBackHandler) tell the view models it
    // closed, once per close.
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    // The whole screen column is passed as the drawer holder's content lambda, together with the
    // shared drawerState.
    FilterDrawerHolder(mainViewModel, catalogViewModel, drawerState) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The change-library button shows only when two or more libraries exist. A null list
            // gives null == true, which is false, so the button stays hidden; for example, size 1
            // gives false and size 3 gives true.
            val showChangeLibraryButton = getConfig().libraries?.let { it.size > 1 } == true

            // The last two arguments are positional. The first opens the ISBN scan choice dialog.
            // The second saves alert topic preferences, passing the view model's storage,
            // alert-register and log-entry functions as references for the holder to call.
            TopNavigationBar(
                getConfig().libraryConfiguration?.bannerImageBase64,
                mainViewModel.navigationManager.currentPage,
                drawerState,
                showChangeLibraryButton,
                onLibrarySelectionPressed = { mainViewModel.navigateByRoute("librarySelection") },
                onBackPressed = { mainViewModel.backPressed() },
                { mainViewModel.showScanISBNChoiceDialog() },
                { deviceInfoStateHolder.saveAlertTopicPreferences(
                    storageSaveAlertTopicPreferences = mainViewModel::storageSaveAlertTopicPreferences,
                    requestV3AlertsRegister = mainViewModel::requestV3AlertsRegister,
                    requestV3LogEntry = mainViewModel::requestV3LogEntryBaseScreenName
                ) }
            )
            /** The navigation host and loading bar */
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Because the enclosing Box has weight(1f), it gets the height left after both
                // bars, so pages are sized to fit between them.
                NavigationHost(
                    navHostController = navHostController,
                    navigationManager = navigationManager,
                    mainViewModel = mainViewModel,
                    catalogViewModel = catalogViewModel,
                    loadingStateHolder = loadingStateHolder,
                    deviceInfoStateHolder = deviceInfoStateHolder,
                    accountStateHolder = accountStateHolder,
                    drawerState = drawerState,
                    sharedPreferenceFunctions = sharedPreferenceFunctions,
                    getConfig = getConfig
                )
                // It is placed after the host in the same Box, so when shown it draws above the
                // current page.
                LoadingBar(loadingStateHolder.loadingState)
            }
            /** Bottom nav bar */
            val bottomNavConfig =
                getConfig().libraryConfiguration?.layoutConfig?.bottomNavBar
                    ?: getConfig().globalLayoutConfig?.bottomNavBar
            // The library's layout config takes priority. The global one is used when the library
            // config, its layout or its bottom bar is null, and null is passed on if both are
            // missing.
            BottomNavigationBar(bottomNavConfig, mainViewModel::handleCustomButtonClick)
        }
    }
}

/**
 * It reads loadingState.value during composition, so a change to the state recomposes it. When the
 * value is false it emits nothing; when true, a full-size column with the loading background
 * centres a spinner.
 */
@Composable
fun LoadingBar(loadingState: State<Boolean>) {
    if (loadingState.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(loadingBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}
