/*
 * Builds the app's navigation graph by registering every screen under a string route inside one
 * NavHost. Each route's content comes from an entry function: it is called with the shared view
 * models and state holders, and the result is invoked with the back stack entry. Routes for
 * configured custom screens come first, followed by fixed routes for accounts, catalog, events,
 * library information, self-checkout, alerts and mobile cards. A back handler placed after the
 * graph shares the same drawer state and loading holder. navigateToAccount picks between the two
 * add-account routes from the configuration, and NavigationHostAccountListing connects the account
 * listing screen's callbacks to the main view model and that helper.
 */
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

/**
 * Each dependency is received once and passed on to the routes that need it. getConfig is a
 * supplier rather than a value, so the entries call it themselves instead of receiving a
 * configuration captured here.
 */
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
    // homeRoute is the destination the graph opens on when it is created.
    NavHost(navController = navHostController, startDestination = homeRoute) {
        // Custom screens are read from the configuration while the graph is being built. When
        // libraryConfiguration or customScreens is null, no custom routes are added, and each
        // screen's id serves as its route name.
        getConfig().libraryConfiguration?.customScreens?.forEach { screen: CustomScreen ->
            composable(route = screen.id ?: "") {
                // Like every route here, the entry function is first called with its dependencies,
                // and the returned content is then invoked with the NavBackStackEntry. The whole
                // screen object is passed so the entry can read its fields.
                CustomScreenEntry(screen, getConfig, catalogViewModel, mainViewModel, navigationManager)(it)
            }
        }
        // Selecting an account here continues to the "account" route.
        composable(route = "accountListing") {
            AccountListContent(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        // Reached through navigateToAccount when the SSO setting is on. This is the only entry
        // given the NavHostController itself rather than the NavigationManager.
        composable(route = "ssoAddAccount") {
            SsoAddAccountEntry(getConfig, mainViewModel, navHostController)(it)
        }
        // The non-SSO counterpart, also chosen by navigateToAccount. It is the only route given
        // the LoadingStateHolder.
        composable(route = "addAccount") {
            AddAccountEntry(getConfig, loadingStateHolder, mainViewModel)(it)
        }
        composable(route = "account") {
            MyAccountEntry(getConfig, mainViewModel, accountStateHolder, navigationManager)(it)
        }
        // Each route ending in Override pairs with the plain route of the same prefix. The
        // override entry is built from the account holder, config, main view model and
        // NavigationManager, while the plain checkouts and holds screens are built from the view
        // model and account holder alone.
        composable(route = "checkoutsOverride") {
            AccountListingCheckouts(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "checkouts") {
            MyCheckoutsRoute(mainViewModel, accountStateHolder)(it)
        }
        composable(route = "holdsOverride") {
            AccountListingHolds(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "holds") {
            MyHoldsRoute(mainViewModel, accountStateHolder)(it)
        }
        composable(route = "finesFeesOverride") {
            AccountListingFinesFees(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "finesFees") {
            FinesFeesEntry(mainViewModel, accountStateHolder, getConfig)(it)
        }
        composable(route = "readingHistoryOverride") {
            AccountListingReadingHistory(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "readingHistory") {
            ReadingHistoryContent(mainViewModel, accountStateHolder, catalogViewModel)(it)
        }
        composable(route = "cardWalletOverride") {
            AccountListingCardWallet(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "cardWallet") {
            // Receives mainViewModel's originalScreenBrightness instead of the view model itself.
            CardWalletContent(getConfig, accountStateHolder, mainViewModel.originalScreenBrightness)(it)
        }
        composable(route = "moreCollections") {
            CarouselsContent(catalogViewModel)(it)
        }
        composable(route = "advancedSearch") {
            // drawerState is the same BottomDrawerState the back handler below watches, and the
            // events route shares it too.
            CatalogSearchContent(getConfig, catalogViewModel, drawerState)(it)
        }
        composable(route = "catalogDetails") {
            ItemDetailsContent(catalogViewModel)(it)
        }
        composable(route = "requestItem") {
            RequestItemScreenContent(catalogViewModel, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "events") {
            EventSearchContent(mainViewModel, drawerState)(it)
        }
        composable(route = "eventDetails") {
            EventDetailsContent(mainViewModel)(it)
        }
        composable(route = "libraryInformation") {
            LibraryInformationEntry(getConfig, mainViewModel, sharedPreferenceFunctions)(it)
        }
        composable(route = "libraryInformationDetails") {
            BranchDetailsEntry(mainViewModel, getConfig)(it)
        }
        composable(route = "scanISBN") {
            ScanIsbnEntry(mainViewModel)(it)
        }
        composable(route = "selfCheckoutOverride") {
            // Follows the same override pairing as the account routes, with selfCheckout as its
            // plain counterpart.
            SelfCheckoutAccountEntry(accountStateHolder, getConfig, mainViewModel, navigationManager)(it)
        }
        composable(route = "selfCheckout") {
            SelfCheckoutEntry(mainViewModel, getConfig)(it)
        }
        composable(route = "alertTopics") {
            NavigationHostAlertTopics(deviceInfoStateHolder)(it)
        }
        composable(route = "alertTopicsFullscreen") {
            NavigationHostAlertTopicsFullScreen(deviceInfoStateHolder, mainViewModel)(it)
        }
        composable(route = "librarySelection") {
            // Library selection takes the widest set of dependencies. It is one of only two
            // routes, with libraryInformation, that receive sharedPreferenceFunctions.
            NavigationHostLibrarySelection(getConfig, sharedPreferenceFunctions, navigationManager, deviceInfoStateHolder, catalogViewModel, mainViewModel)(it)
        }
        // Mobile card screen
        composable(route = "mobileCardForm") {
            MobileCardFormEntry(mainViewModel)(it)
        }

    }
    // Handles back presses while the drawer or the loading indicator is shown.
    NavigationBackHandler(
        navHostController = navHostController,
        drawerState = drawerState,
        cancelLoading = loadingStateHolder::hideLoadingIndicator,
        closeDrawer = {
            mainViewModel.drawerClosed()
            catalogViewModel.drawerClosed()
        },
        onBackPressed = mainViewModel::backPressed,
    )
}

/**
 * Chooses the add-account route from accountLoginInformation.useSSO. A null anywhere along the
 * configuration chain hands null to getBoolean, and getBoolean's result alone decides between
 * ssoAddAccount and addAccount.
 */
internal fun navigateToAccount(getConfig: () -> V3Config, navigationManager: NavigationManager) {
    val useSSO: Int? = getConfig().libraryConfiguration?.screenConfig?.accountLoginInformation?.useSSO
    if (getBoolean(useSSO)) navigationManager.navigateByRoute(destination = "ssoAddAccount")
    else navigationManager.navigateByRoute(destination = "addAccount")
}

/**
 * Account listing shown by the override routes; selecting an account continues to
 * onSelectAccountDestination.
 */
@Composable
internal fun NavigationHostAccountListing(
    accountStateHolder: AccountStateHolder,
    getConfig: () -> V3Config,
    mainViewModel: MainViewModel,
    navigationManager: NavigationManager,
    onSelectAccountDestination: String = "",
) = AccountListingScreen(
    accountListingResultsState = accountStateHolder.allAccounts,
    pickupLocations = getConfig().pickupLocations,
    headerImage = getConfig().libraryConfiguration?.bannerImageBase64,
    refreshList = mainViewModel::refreshPatronList,
    onAddAccount = { navigateToAccount(getConfig, navigationManager) },
    onSelectAccount = { account -> mainViewModel.selectAccount(account = account, destination = onSelectAccountDestination) },
    onRemoveAccount = mainViewModel::removeAccountDialog
)
