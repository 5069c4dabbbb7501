package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.AccountListingScreen
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.data.CustomScreen
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

@ExperimentalMaterialApi
@Composable
fun NavigationHost(
    navHostController: NavHostController,
    navigationManager: NavigationManager,
    mainViewModel: MainViewModel,
    catalogViewModel: CatalogViewModel,
    loadingStateHolder: LoadingStateHolder,
    deviceInfoStateHolder: DeviceInfoStateHolder,
    accountStateHolder: AccountStateHolder,
    drawerState: BottomDrawerState,
    sharedPreferenceFunctions: SharedPreferenceFunctions,
    getConfig: () -> V3Config,
) {
    // Every route below, including homeRoute, must be registered in this builder; navigating to a
    // route missing here fails at runtime rather than at compile time.
    NavHost(navController = navHostController, startDestination = homeRoute) {
        // Custom screens are registered first, from the config read when this graph is built; a
        // screen with no id falls back to an empty route, and two screens sharing an id would
        // register the same route twice.
        getConfig().libraryConfiguration?.customScreens?.forEach { screen: CustomScreen ->
            composable(route = screen.id ?: "") {
                // getConfig is passed on rather than its value, so the destination reads the
                // config current when it composes and not the snapshot taken when the graph was
                // built.
                CustomScreenDestination(screen, getConfig, catalogViewModel, mainViewModel, navigationManager)
            }
        }
        // The account listing is reached directly by this route, so it never sets
        // onSelectAccountDestination and always uses the empty default.
        composable(route = "accountListing") {
            AccountListing(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        // The SSO destination gets the NavHostController itself rather than the NavigationManager
        // used by most other destinations.
        composable(route = "ssoAddAccount") {
            SsoAddAccountDestination(getConfig, mainViewModel, navHostController)
        }
        composable(route = "addAccount") {
            AddAccountDestination(getConfig, loadingStateHolder, mainViewModel)
        }
        composable(route = "account") {
            AccountDestination(getConfig, mainViewModel, accountStateHolder, navigationManager)
        }
        // Each "Override" route is registered next to its plain counterpart; the override
        // destinations also receive getConfig and navigationManager, while the plain ones mostly
        // do not.
        composable(route = "checkoutsOverride") {
            CheckoutsOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "checkouts") {
            CheckoutsDestination(mainViewModel, accountStateHolder)
        }
        composable(route = "holdsOverride") {
            HoldsOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "holds") {
            HoldsDestination(mainViewModel, accountStateHolder)
        }
        composable(route = "finesFeesOverride") {
            FinesFeesOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "finesFees") {
            FinesFeesDestination(mainViewModel, accountStateHolder, getConfig)
        }
        composable(route = "readingHistoryOverride") {
            ReadingHistoryOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "readingHistory") {
            ReadingHistoryDestination(mainViewModel, accountStateHolder, catalogViewModel)
        }
        composable(route = "cardWalletOverride") {
            CardWalletOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "cardWallet") {
            CardWalletDestination(getConfig, accountStateHolder)
        }
        composable(route = "moreCollections") {
            MoreCollectionsDestination(catalogViewModel)
        }
        composable(route = "advancedSearch") {
            // AdvancedSearch and Events share drawerState with the back handler below, so a back
            // press while the drawer is open goes to that handler.
            AdvancedSearchDestination(getConfig, catalogViewModel, drawerState)
        }
        composable(route = "catalogDetails") {
            CatalogDetailsDestination(catalogViewModel)
        }
        composable(route = "requestItem") {
            RequestItemDestination(catalogViewModel, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "events") {
            EventsDestination(mainViewModel, drawerState)
        }
        composable(route = "eventDetails") {
            EventDetailsDestination(mainViewModel)
        }
        composable(route = "libraryInformation") {
            LibraryInformationDestination(getConfig, mainViewModel, sharedPreferenceFunctions)
        }
        composable(route = "libraryInformationDetails") {
            LibraryInformationDetailsDestination(mainViewModel, getConfig)
        }
        composable(route = "scanISBN") {
            ScanIsbnDestination(mainViewModel)
        }
        composable(route = "selfCheckoutOverride") {
            SelfCheckoutOverrideDestination(accountStateHolder, getConfig, mainViewModel, navigationManager)
        }
        composable(route = "selfCheckout") {
            SelfCheckoutDestination(mainViewModel, getConfig)
        }
        composable(route = "alertTopics") {
            AlertTopicsDestination(deviceInfoStateHolder)
        }
        composable(route = "alertTopicsFullscreen") {
            AlertTopicsFullscreenDestination(deviceInfoStateHolder, mainViewModel)
        }
        composable(route = "librarySelection") {
            LibrarySelectionDestination(getConfig, sharedPreferenceFunctions, navigationManager, deviceInfoStateHolder, catalogViewModel, mainViewModel)
        }
        // Mobile card screen
        composable(route = "mobileCardForm") {
            // Takes only mainViewModel, so the config and account state it needs must come through
            // that view model.
            MobileCardFormDestination(mainViewModel)
        }

    }
    // Handles back presses while the drawer or the loading indicator is shown.
    NavigationBackHandler(
        navController = navHostController,
        drawerState = drawerState,
        closeLoadingIndicator = loadingStateHolder::hideLoadingIndicator,
        onDrawerClosed = {
            mainViewModel.drawerClosed()
            catalogViewModel.drawerClosed()
        },
        onBackPressed = mainViewModel::backPressed,
    )
}

/**
 * Chooses between the SSO and the form-based add-account screens; both routes are registered in
 * NavigationHost, so renaming either here needs the matching change there.
 */
private fun navigateToAccount(getConfig: () -> V3Config, navigationManager: NavigationManager) {
    // Any null along the config chain leaves useSSO null, and getBoolean decides which add-account
    // route that gives.
    val useSSO: Int? = getConfig().libraryConfiguration?.screenConfig?.accountLoginInformation?.useSSO
    if (getBoolean(useSSO)) navigationManager.navigateByRoute(route = "ssoAddAccount")
    else navigationManager.navigateByRoute(route = "addAccount")
}

/**
 * onSelectAccountDestination defaults to an empty string, which is what the accountListing route
 * passes on selection, so MainViewModel decides where an empty destination leads.
 */
@Composable
private fun AccountListing(
    accountStateHolder: AccountStateHolder,
    getConfig: () -> V3Config,
    mainViewModel: MainViewModel,
    navigationManager: NavigationManager,
    onSelectAccountDestination: String = "",
) = AccountListingScreen(
    allAccounts = accountStateHolder.allAccounts,
    pickupLocations = getConfig().pickupLocations,
    libraryBackground = getConfig().libraryConfiguration?.bannerImageBase64,
    refreshPatronList = mainViewModel::refreshPatronList,
    onAddAccount = { navigateToAccount(getConfig, navigationManager) },
    selectAccount = { account -> mainViewModel.selectAccount(account = account, selectAccountDestination = onSelectAccountDestination) },
    removeAccount = mainViewModel::removeAccountDialog
)
