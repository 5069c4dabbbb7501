/*
 * Builds a table from route strings to page descriptions out of the app configuration, then sends
 * navigation requests through one entry point that runs side effects before calling the Compose
 * navigation controller. navigateByRoute picks a path by destination: back, the home route, a
 * camera check, account screens that need a selected account, events, library information and the
 * card form. navigateTo performs the plain navigation. setCurrentPage looks the route up in the
 * table, applies the label saved by the last navigateByRoute call, publishes the page and reports
 * analytics, and on the home route resets state and may open the full-screen alert topics. While
 * navHostController is null, the navigation calls do nothing.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.data.CustomText
import com.pritetor.capiramobilev3.base.data.V3Page
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Being a data class, equality and hashCode are built from all seven constructor properties,
 * including the mutable controller and the analytics lambda.
 */
data class NavigationManager(
    val mainViewModel: MainViewModel,
    val catalogViewModel : CatalogViewModel,
    val loadingStateHolder: LoadingStateHolder,
    val deviceInfoStateHolder: DeviceInfoStateHolder,
    val accountStateHolder: AccountStateHolder,
    var navHostController: NavHostController? = null,
    val onScreenViewAnalytics: (pageName: String) -> Unit
)
{
    private val config = mainViewModel.config
    /**
     * Starts as a page with blank label, route and identifier and resource 0 until setCurrentPage
     * finds a mapped route; replacing the value notifies Compose readers.
     */
    val currentPage: MutableState<V3Page> = mutableStateOf(V3Page(label = "", route = "", labelResource = 0, identifier = ""))

    /**
     * Keys are built-in route names and custom screen ids; a custom screen without an id is stored
     * under the null key.
     */
    private val pageMap: HashMap<String?, V3Page> = HashMap()

    init {
        // The table is filled only when libraryConfiguration exists, and built-in screens only
        // when screenConfig also exists; otherwise setCurrentPage finds nothing.
        config?.libraryConfiguration?.let {
            it.screenConfig?.let { screenConfig ->
                addScreenToMap(screen = "accountListing", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "ssoAddAccount", labels = screenConfig.accountLoginInformation?.screenNameLabels, identifier = screenConfig.accountLoginInformation?.screenIdentifier)
                addScreenToMap(screen = "addAccount", labels = screenConfig.accountLoginInformation?.screenNameLabels, identifier = screenConfig.accountLoginInformation?.screenIdentifier)
                addScreenToMap(screen = "account", labels = screenConfig.myAccount?.screenNameLabels, identifier = screenConfig.myAccount?.screenIdentifier)
                // Each Override route reuses the Account Listing resource and identifier;
                // navigateToAccountOption opens it when no account is selected.
                addScreenToMap(screen = "checkoutsOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "checkouts", labels = screenConfig.checkouts?.screenNameLabels, identifier = screenConfig.checkouts?.screenIdentifier)
                addScreenToMap(screen = "holdsOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "holds", labels = screenConfig.holds?.screenNameLabels, identifier = screenConfig.holds?.screenIdentifier)
                addScreenToMap(screen = "finesFeesOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "finesFees", labels = screenConfig.finesFees?.screenNameLabels, identifier = screenConfig.finesFees?.screenIdentifier)
                addScreenToMap(screen = "readingHistoryOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "readingHistory", labels = screenConfig.readingHistory?.screenNameLabels, identifier = screenConfig.readingHistory?.screenIdentifier)
                addScreenToMap(screen = "cardWalletOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "cardWallet", labels = screenConfig.digitalCardInformation?.screenNameLabels, identifier = screenConfig.digitalCardInformation?.screenIdentifier)
                addScreenToMap(screen = "moreCollections", labelResource = R.string.more_collections, identifier = "More Collections")
                // Mixes a fixed resource with the configured identifier; setCurrentPage rewrites
                // the resource on every visit.
                addScreenToMap(screen = "advancedSearch", labelResource = R.string.search_catalog, identifier = screenConfig.searchCatalog?.screenIdentifier)
                addScreenToMap(screen = "catalogDetails", labelResource = R.string.catalog_details, identifier = "Catalog Details")
                addScreenToMap(screen = "requestItem", labelResource = R.string.request_item, identifier = "Request Item")
                addScreenToMap(screen = "events", labels = screenConfig.events?.screenNameLabels, identifier = screenConfig.events?.screenIdentifier)
                addScreenToMap(screen = "eventDetails", labelResource = R.string.event_details, identifier = "Event Details")
                addScreenToMap(screen = "libraryInformation", labels = screenConfig.libraryInformation?.screenNameLabels, identifier = screenConfig.libraryInformation?.screenIdentifier)
                addScreenToMap(screen = "libraryInformationDetails", labelResource = R.string.library_details, identifier = "Library Details")
                addScreenToMap(screen = "scanISBN", labels = screenConfig.scanISBN?.screenNameLabels, identifier = screenConfig.scanISBN?.screenIdentifier)
                addScreenToMap(screen = "selfCheckoutOverride", labelResource = R.string.account_listing, identifier = "Account Listing")
                addScreenToMap(screen = "selfCheckout", labels = screenConfig.selfCheckout?.screenNameLabels, identifier = screenConfig.selfCheckout?.screenIdentifier)
                addScreenToMap(screen = "alertTopics", labels = screenConfig.alertTopics?.screenNameLabels, identifier = screenConfig.alertTopics?.screenIdentifier)
                // Shares the alert topics configuration; setCurrentPage redirects here from the
                // home route.
                addScreenToMap(screen = "alertTopicsFullscreen", labels = screenConfig.alertTopics?.screenNameLabels, identifier = screenConfig.alertTopics?.screenIdentifier)
                addScreenToMap(screen = "librarySelection", labelResource = R.string.library_selection, identifier = "Library Selection")
                addScreenToMap(screen = "mobileCardForm", labelResource = R.string.mobile_card_signup, identifier = "Mobile Card Signup")
            }

            // Custom screens use their id as the route; if several have isFirstScreen equal to 1,
            // the last one processed sets homeRoute.
            it.customScreens?.forEach {
                val screen = V3Page(label = it.screenNameLabels?.toLocale() ?: "", route = it.id ?: "", isHomePage = it.isFirstScreen == 1, identifier = it.screenIdentifier ?: "")
                if (screen.isHomePage) {
                    homeRoute = screen.route
                }
                // Runs after the built-in entries, so a custom id equal to a built-in route name
                // replaces that entry.
                pageMap[it.id] = screen
            }
        }
    }

    private fun addScreenToMap(screen: String, labelResource: Int = 0, labels: CustomText? = null, identifier: String?, isHomePage: Boolean = false)
    {
        // The route stored in the page always equals its key in the table.
        pageMap[screen] = V3Page(label = labels.getScreenLabel(), route = screen, labelResource = labelResource, identifier = identifier ?: "", isHomePage = isHomePage)
    }

    private fun CustomText?.getScreenLabel() : String
    {
        // A null CustomText gives an empty label.
        return this?.toLocale() ?: ""
    }

    fun setCurrentPage(route: String)
    {
        // An unmapped route changes nothing: no page update, no analytics, no home reset.
        pageMap[route]?.let {
            if (pendingLabel.isNotEmpty()) {
                // This mutates the shared page in the table, so the label persists for later
                // visits; for example, navigateByRoute("catalogDetails", "Dune") then
                // setCurrentPage("catalogDetails") sets "Dune", and a later visit with an empty
                // label keeps "Dune".
                it.label = pendingLabel
            }
            if (route == "advancedSearch")
            {
                // A search term of "cats" gives the searching resource with suffix "cats"; an
                // empty term gives search_catalog with an empty suffix.
                it.labelResource = if (catalogViewModel.catalogSearchTerm.value.isNotEmpty()) R.string.searching else R.string.search_catalog
                it.suffixTerm = catalogViewModel.catalogSearchTerm.value
            }
            currentPage.value = it
            onScreenViewAnalytics(it.identifier)

            if (route == homeRoute) {
                homeReset()
                mainViewModel.config.libraryConfiguration?.let {
                    it.screenConfig?.let { screenConfig ->
                        screenConfig.alertTopicInformation?.let { alertTopics ->
                            alertTopics.topics?.let {
                                // Runs only when topics exist; when the holder says no, the launch
                                // is recorded instead of redirecting.
                                if (deviceInfoStateHolder.shouldShowAlertTopicsFullScreen(it))
                                {
                                    // The dialog is dismissed before leaving the home screen for
                                    // the full-screen topics.
                                    mainViewModel.dismissDialog()
                                    navigateByRoute("alertTopicsFullscreen")
                                } else {
                                    deviceInfoStateHolder.setPreviouslyLaunched()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwritten by every navigateByRoute call, including with the empty default, so only the
     * latest label reaches setCurrentPage.
     */
    private var pendingLabel = ""

    private fun navigateTo(destination: String)
    {
        // Any exception from navigate, such as a route the graph does not contain, is caught and
        // dropped, so the call simply does nothing.
        try {
            navHostController?.navigate(destination)
        } catch (_ : Exception) {

        }
    }

    fun navigateByRoute(destination: String, label: String = "")
    {
        // Saved before branching, so back, home and blocked navigations also replace the previous
        // label.
        pendingLabel = label
        if (destination == "back")
        {
            // Leaving the account listing after the selected account vanished from the list goes
            // home instead of up.
            if (attemptingToUseInvalidAccount())
            {
                navigateByRoute(homeRoute)
            } else {
                navHostController?.navigateUp()
            }
        }
        else if (destination == homeRoute)
        {
            // Pops up to and including the existing home entry, so a single home entry ends up on
            // top; unlike navigateTo, exceptions here are not caught.
            navHostController?.navigate(homeRoute) {
                popUpTo(homeRoute) {
                    inclusive = true
                }
            }
        }
        else if (destination == "scanISBN")
        {
            // Without camera permission only the permission check runs and no navigation happens
            // here.
            if (mainViewModel.cameraPermissionGranted())
            {
                navigateTo(destination)
            } else {
                mainViewModel.checkISBNCamera()
            }
        }
        else if (destination == "account")
        {
            // Each account-related screen is paired with the Override route shown when no account
            // can be selected.
            navigateToAccountOption("accountListing", destination)
        }
        else if (destination == "selfCheckout")
        {
            navigateToAccountOption("selfCheckoutOverride", destination)
        }
        else if (destination == "checkouts")
        {
            navigateToAccountOption("checkoutsOverride", destination)
        }
        else if (destination == "holds")
        {
            navigateToAccountOption("holdsOverride", destination)
        }
        else if (destination == "readingHistory")
        {
            navigateToAccountOption("readingHistoryOverride", destination)
        }
        else if (destination == "finesFees")
        {
            navigateToAccountOption("finesFeesOverride", destination)
        }
        else if (destination == "cardWallet")
        {
            navigateToAccountOption("cardWalletOverride", destination)
        }
        else if (destination == "events")
        {
            // The event search is skipped when coming from eventDetails, keeping the loaded
            // results.
            if (shouldRetrieveEvents())
            {
                mainViewModel.startEventSearch()
            }
            navigateTo(destination)
        }
        else if (destination == "libraryInformation")
        {
            navigateToLibraryInformation(destination)
        }
        else if (destination == "mobileCardForm") {
            // The form load is started before the screen opens.
            mainViewModel.loadMobileCardForm()
            navigateTo(destination)
        }
        else {
           // Any other string is passed to the controller unchanged.
           navigateTo(destination)
        }
    }

    private fun homeReset()
    {
        mainViewModel.homeReset()
        catalogViewModel.homeReset()
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Has a side effect: when true it also clears the selected account. Returns false off the
     * listing screen or when allAccounts is null.
     */
    private fun attemptingToUseInvalidAccount() : Boolean
    {
        if (currentPage.value.route == "accountListing") {
            accountStateHolder.allAccounts.value?.let {
                if (!it.contains(accountStateHolder.selectedAccount)) {
                    accountStateHolder.selectedAccount = null
                    return true
                }
            }
        }
        return false
    }

    private fun shouldRetrieveEvents() : Boolean
    {
        // Checked before navigating, so the current entry is the screen the user comes from.
        val currentRoute = navHostController?.currentBackStackEntry?.destination?.route
        return currentRoute != "eventDetails"
    }

    private fun shouldRetrieveAccountSummary() : Boolean
    {
        // Read before navigating, so this is the entry below the screen being left; the summary
        // reload is skipped when it is one of the five detail screens.
        val previousRoute = navHostController?.previousBackStackEntry?.destination?.route
        return !listOf("checkouts", "holds", "finesFees", "readingHistory", "cardWallet").contains(previousRoute)
    }

    private fun shouldClearAccount(route: String) : Boolean
    {
        return !listOf("checkouts", "holds", "finesFees", "readingHistory", "cardWallet", "account", "selfCheckout").contains(route)
    }

    private fun navigateToLibraryInformation(destination: String)
    {
        // Exactly one branch selects it and goes straight to its details; zero or several branches
        // open the list.
        if (config.branches.size == 1)
        {
            mainViewModel.setSelectedBranch(config.branches.first())
            navigateTo("libraryInformationDetails")
        } else {
            navigateTo(destination)
        }
    }

    private fun navigateToAccountOption(override: String, destination: String)
    {
        // RFID self checkout only starts the NFC capability check and returns without navigating.
        if (destination == "selfCheckout" && config.libraryConfiguration?.screenConfig?.selfCheckout?.isRFID.getBoolean()) {
            mainViewModel.checkNFCCapability()
            return
        }

        // Example: one account and none selected, so that account is selected and the destination
        // opens directly.
        if (accountStateHolder.selectedAccount == null && accountStateHolder.allAccounts.value?.size == 1) {
            accountStateHolder.selectedAccount = accountStateHolder.allAccounts.value?.firstOrNull()
        } else if (shouldClearAccount(destination)) {
            accountStateHolder.clearSelectedAccount()
        }
        // Without a selected account the override route is shown instead of the account screen
        if (accountStateHolder.selectedAccount == null)
        {
            navigateTo(override)
        } else {
            // The summary is reloaded only for the account screen itself.
            if (shouldRetrieveAccountSummary() && destination == "account")
            {
                mainViewModel.retrieveV3AccountSummary()
            }

            // Data loads start before navigating; account, selfCheckout and cardWallet have no
            // load here.
            when(destination) {
                "holds" -> mainViewModel.getV3MyHolds()
                "readingHistory" -> mainViewModel.getV3ReadingHistory()
                "checkouts" -> mainViewModel.getV3MyCheckouts()
                "finesFees" -> mainViewModel.getV3FinesFees()
            }
            navigateTo(destination)
        }
    }
}
