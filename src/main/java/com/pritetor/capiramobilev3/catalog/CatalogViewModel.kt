/*
 * Drives the catalog screens: it turns the search term and filter map into catalog search
 * requests, loads item details, similar items and recommendations for a chosen result, runs the
 * step-by-step hold request flow, and fetches the home and full carousel lists. Outgoing calls go
 * through networkRequest, which hands a NetworkRequest to V3NetworkCaller on an IO coroutine.
 * Replies come back through the V3NetworkCatalogResponseManagerInterface handlers, which the init
 * block registers, and those handlers post results into the LiveData fields the UI observes. The
 * filter map in _searchParams is shared by the filter editing methods, the first and paged search
 * requests and item details, all keyed by the companion constants. Most request paths show the
 * loading indicator and rely on the matching handler, or handleFailedNetworkCall, to hide it
 * again. setNavManager must be called before any method that navigates or reads the current page,
 * because navigationManager is lateinit.
 */
package com.pritetor.capiramobilev3.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.account.data.Volume
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.DialogStateHolder
import com.pritetor.capiramobilev3.base.FilterStateHolder
import com.pritetor.capiramobilev3.base.FirebaseStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.ContextFunctions
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.Options
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3ErrorLogRequestParameters
import com.pritetor.capiramobilev3.base.data.V3LogAddAccountParameters
import com.pritetor.capiramobilev3.base.data.V3LogButtonClickParameters
import com.pritetor.capiramobilev3.base.data.V3LogCatalogSearchParameters
import com.pritetor.capiramobilev3.base.data.V3LogEventSearchParameters
import com.pritetor.capiramobilev3.base.data.V3LogManageAccountParameters
import com.pritetor.capiramobilev3.base.data.V3LogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3LogParameters
import com.pritetor.capiramobilev3.base.data.V3LogRequestItemParameters
import com.pritetor.capiramobilev3.base.data.V3LogRequestParameters
import com.pritetor.capiramobilev3.base.data.V3LogSelfCheckoutParameters
import com.pritetor.capiramobilev3.base.navigation.NavigationManager
import com.pritetor.capiramobilev3.base.network.NetworkRequest
import com.pritetor.capiramobilev3.base.network.V3NetworkCaller
import com.pritetor.capiramobilev3.base.network.V3NetworkCore
import com.pritetor.capiramobilev3.base.network.V3NetworkInterfaceManager
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManager
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequestParameters
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequestParameters
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.catalog.network.V3NetworkCatalogResponseManagerInterface
import com.pritetor.capiramobilev3.catalog.view.ItemRequestState
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON

import java.text.Normalizer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives every dependency by injection and serves as the catalog reply receiver for the network
 * caller. Requests leave through networkRequest and come back as calls to the override handlers
 * further down, so request and handler pairs must be kept in step when either side changes.
 */
class CatalogViewModel @Inject constructor(
    private val configStateHolder: ConfigStateHolder,
    private val loadingStateHolder: LoadingStateHolder,
    private val dialogStateHolder: DialogStateHolder,
    private val firebaseStateHolder: FirebaseStateHolder,
    private val deviceInfoStateHolder: DeviceInfoStateHolder,
    private val accountStateHolder: AccountStateHolder,
    private val filterStateHolder: FilterStateHolder,
    private val networkManager: V3NetworkInterfaceManager,
    private val networkCaller: V3NetworkCaller
) : ViewModel(), V3NetworkCatalogResponseManagerInterface {
    /**
     * Set only through setNavManager. Reading it before then throws
     * UninitializedPropertyAccessException, which affects drawerClosed, requestSearchResults, the
     * hold request path and handleAccountPlaceHold.
     */
    private lateinit var navigationManager: NavigationManager
    /**
     * Size of the first page of the current search, set in handleCatalogSearchResults and zeroed
     * when a new search starts or an ISBN search succeeds. Paged results do not update it, and
     * allowAdditionalSearchResults adds it to the current list size.
     */
    private var lastSearchResultsCount = 0
    /**
     * One-shot flag, raised when a non-empty first page arrives and cleared by the first
     * shouldReloadSearchResults call that reads it.
     */
    private var reloadSearchResultList = false
    private var _carouselItems: V3CarouselItemsJSON? = null

    /**
     * Full search result list. The first page replaces it, later pages are appended to it, and it
     * is posted as null when there are no results or on reset.
     */
    private val _catalogSearchResults: MutableLiveData<List<V3CatalogSearchResult>> by lazy { MutableLiveData<List<V3CatalogSearchResult>>() }
    val catalogSearchResults: LiveData<List<V3CatalogSearchResult>> = _catalogSearchResults

    /**
     * Every carousel list, fetched only while this holds null (see requestAllCarouselItems).
     */
    private val _allCarouselResults: MutableLiveData<List<V3CarouselItemsJSON>> by lazy { MutableLiveData<List<V3CarouselItemsJSON>>() }
    val allCarouselResults: LiveData<List<V3CarouselItemsJSON>> = _allCarouselResults

    /**
     * Carousel data for the home screen, fetched only while this holds null (see
     * requestHomeCarouselItems).
     */
    private val _homeCarouselResults: MutableLiveData<V3CarouselItemsJSON?> by lazy { MutableLiveData<V3CarouselItemsJSON?>() }
    val homeCarouselResults: LiveData<V3CarouselItemsJSON?> = _homeCarouselResults

    /**
     * The result the user opened. Card clicks post it, and updateSelectedCatalogItemId sets it at
     * once. placeItemHold reads its recordId, falling back to an empty string.
     */
    private val _selectedCatalogItem: MutableLiveData<V3CatalogSearchResult> by lazy { MutableLiveData<V3CatalogSearchResult>() }
    val selectedCatalogItem: LiveData<V3CatalogSearchResult> = _selectedCatalogItem

    /**
     * Filled by handleCatalogItemRecommendations and posted as null by itemDetailsReset. It stays
     * empty for results with neither ISBN nor OCLC number, because requestItemRecommendations
     * skips those.
     */
    private val _catalogItemRecommendations: MutableLiveData<List<V3CatalogItemRecommendationsResult>> by lazy { MutableLiveData<List<V3CatalogItemRecommendationsResult>>() }
    /**
     * Exposes the recommendation results under this name. The screens reading recommendations
     * observe this property.
     */
    val catalogItemReviews: LiveData<List<V3CatalogItemRecommendationsResult>> = _catalogItemRecommendations

    /**
     * Filled by handleCatalogItemSimilar and posted as null by itemDetailsReset. No request is
     * made without an ISBN or OCLC number.
     */
    private val _catalogItemSimilar: MutableLiveData<V3CatalogItemSimilarResult?> by lazy { MutableLiveData<V3CatalogItemSimilarResult?>() }
    val catalogItemSimilar: LiveData<V3CatalogItemSimilarResult?> = _catalogItemSimilar

    /**
     * Filled by handleCatalogItemDetails, which also hides the loading indicator that
     * requestItemDetails showed.
     */
    private val _catalogItemDetails: MutableLiveData<V3CatalogItemDetailsResult?> by lazy { MutableLiveData<V3CatalogItemDetailsResult?>() }
    val catalogItemDetails: LiveData<V3CatalogItemDetailsResult?> = _catalogItemDetails

    /**
     * Maps each companion key to its chosen values, for example QUERY to a one-element list and
     * FORMAT to every selected format. Most keys hold one value, and readers use firstOrNull.
     */
    private val _searchParams: MutableLiveData<HashMap<String, List<String>>> by lazy {
        MutableLiveData<HashMap<String, List<String>>>()
    }
    val searchParams: LiveData<HashMap<String, List<String>>> = _searchParams

    /**
     * Read through configStateHolder on every access, so a config replaced there is seen here on
     * the next read.
     */
    val config: V3Config get() = configStateHolder.config

    /**
     * Delegates to the filter state holder, so the count is shared with any other user of that
     * holder. searchResultsReset sets it to zero.
     */
    val filterCounter: MutableState<Int> get() = filterStateHolder.filterCounter

    val filterSourceDisplayName: MutableState<String> get() = filterStateHolder.filterSourceDisplayName

    /**
     * Compose state bound to the search text field. startCatalogSearch reads it, and both resets
     * clear it.
     */
    var catalogSearchTerm = mutableStateOf("")

    /**
     * Starts at account selection with no accounts. resetItemRequestScreenState fills in the
     * current accounts, placeItemHold moves the state forward, and handleAccountPlaceHold sets the
     * volume selection step.
     */
    var itemRequestState = mutableStateOf<ItemRequestState>(
        ItemRequestState.AccountSelection(
            emptyList()
        )
    )

    init {
        // Registers this instance to receive the catalog replies, so the handler overrides below
        // are called for requests made through networkCaller.
        networkCaller.setV3NetworkCatalogCallerInterface(this)

        // Set the filter state holder's filter source list to be the Catalog Search Sources from
        // the config object.
        filterStateHolder.setFilterSearchSources(config.catalogSearchSources)
    }

    /**
     * Clears the term, the filter map, the results and the filter counter, then resets the filter
     * holder's own selection.
     */
    fun homeReset() {
        searchResultsReset()
        clearCatalogSearchTerm()
        filterStateHolder.resetFilter()
    }

    /**
     * An empty label is passed through when none is given. getItemDetails passes the item title,
     * which then appears as the label for the details route.
     */
    private fun navigateByRoute(destination: String, label: String = "") =
        navigationManager.navigateByRoute(destination, label)

    fun setNavManager(manager: NavigationManager) {
        navigationManager = manager
    }

    /**
     * postValue delivers on the main thread later, so a read of selectedCatalogItem.value right
     * after this call can still return the previous item.
     */
    private fun setSelectedCatalogItem(item: V3CatalogSearchResult) =
        _selectedCatalogItem.postValue(item)

    private fun clearCatalogSearchTerm() {
        catalogSearchTerm.value = ""
    }

    /**
     * Uses value rather than postValue, so it must run on the main thread. Afterwards the next
     * carousel request fetches again, because both request methods check for null.
     */
    fun clearCarouselItems() {
        _homeCarouselResults.value = null
        _allCarouselResults.value = null
    }

    /**
     * NFC composes base letters and combining marks into single code points, for example "e"
     * followed by a combining acute accent becomes one "é", so equal text typed in different ways
     * reaches the search in one form.
     */
    private fun normalizeUnicode(input: String, form: Normalizer.Form = Normalizer.Form.NFC) =
        Normalizer.normalize(input, form)

    fun startCatalogSearch() {
        // Replace all straight single quotes with curly apostrophes before sending them to
        // catalog search
        val searchQuery = normalizeUnicode(catalogSearchTerm.value.replace("'", "\u2019"))
        // When a filter map exists, that same map instance is updated in place and posted.
        // Otherwise a new empty map is used, so earlier filters stay in the search unless a reset
        // posted null.
        val searchParams = _searchParams.value ?: hashMapOf<String, List<String>>()
        // The query is always stored as a one-element list. requestSearchResults reads only its
        // first element and returns without a request when it is empty.
        searchParams[QUERY] = listOf(searchQuery)
        _searchParams.postValue(searchParams)
        // The local map is passed directly, because the value posted on the line above may not yet
        // be readable through _searchParams.
        requestSearchResults(searchParams)
        // The analytics event carries the normalized query under the same "query" key used in the
        // filter map.
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            "catalog_search",
            bundleOf(QUERY to searchQuery)
        )
    }

    /**
     * Closing the filter drawer on the advanced search page reruns the search with the current
     * term and filters. On any other page, closing it does nothing.
     */
    fun drawerClosed() {
        if (navigationManager.currentPage.value.route == "advancedSearch") {
            startCatalogSearch()
        }
    }

    /**
     * Returns true once after each non-empty first page and false on every later call until the
     * next one arrives, so a caller that polls this reloads its list only once per search.
     */
    fun shouldReloadSearchResults(): Boolean {
        return if (reloadSearchResultList) {
            reloadSearchResultList = false
            true
        } else {
            false
        }
    }

    /**
     * Unlike homeReset, this leaves the filter holder's selected source alone. Because
     * requestSearchResults and requestItemDetails prefer that selected source, the source survives
     * this reset.
     */
    private fun searchResultsReset() {
        catalogSearchTerm.value = ""
        filterStateHolder.filterCounter.value = 0
        _searchParams.postValue(null)
        _catalogSearchResults.postValue(null)
    }

    /**
     * Posts null for details, similar items and recommendations, so the details screen holds no
     * data from the previously opened item until the new replies arrive. The loading indicator is
     * hidden here and shown again by requestItemDetails.
     */
    private fun itemDetailsReset() {
        _catalogItemDetails.postValue(null)
        _catalogItemSimilar.postValue(null)
        _catalogItemRecommendations.postValue(null)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Copies the current map, changes one key and posts the copy, so the map that observers
     * currently hold is not changed in place.
     */
    private fun setSearchParams(param: String, value: List<String>) {
        val newParams = HashMap<String, List<String>>(
            _searchParams.value ?: hashMapOf()
        )
        newParams[param] = value
        _searchParams.postValue(newParams)
    }

    /**
     * Adds a term to one key only when it is absent, so selecting the same option twice leaves a
     * single entry. For example, FORMAT ["Book"] plus "DVD" becomes ["Book", "DVD"].
     */
    fun addSearchFilterParam(optionParam: String, term: String) {
        val existingList = _searchParams.value ?: hashMapOf<String, List<String>>()
        val currentList: List<String> = existingList[optionParam] ?: emptyList()

        // A duplicate term leaves the map unchanged and posts nothing.
        if (!currentList.contains(term)) {
            val updatedList = ArrayList<String>().apply {
                addAll(currentList)
                add(term)
            }
            setSearchParams(optionParam, updatedList)
        }
    }

    /**
     * Removes the first copy of the term from the key's list. When the term is absent, nothing is
     * posted. An empty list stays under the key rather than the key being removed.
     */
    fun removeSearchFilterParam(optionParam: String, term: String) {
        val existingList = _searchParams.value ?: hashMapOf()
        val currentList: List<String> = existingList[optionParam] ?: emptyList()

        if (currentList.contains(term)) {
            val updatedList = ArrayList<String>().apply {
                addAll(currentList)
                remove(term)
            }
            setSearchParams(optionParam, updatedList)
        }
    }

    /**
     * Replaces the whole list for the key with one term. It is used where only one choice is
     * allowed, such as the source.
     */
    fun swapSearchFilterParamOption(optionParam: String, term: String) =
        setSearchParams(optionParam, listOf(term))

    /**
     * Both stores the chosen source in the filter map and returns that source's option list from
     * the config, or an empty list when the config has none. Any value other than the three named
     * sources, including an empty string, is treated as "ILSWS".
     */
    fun getSearchOptions(sourceParameter: String): List<Options> {
        return when (sourceParameter) {
            "HOOPLA" -> {
                swapSearchFilterParamOption(SOURCE_PARAMETER, "HOOPLA")
                config.hooplaParameters?.options ?: emptyList()
            }

            "OVERDRIVE" -> {
                swapSearchFilterParamOption(SOURCE_PARAMETER, "OVERDRIVE")
                config.overdriveParameters?.options ?: emptyList()
            }

            "WORLDCAT" -> {
                swapSearchFilterParamOption(SOURCE_PARAMETER, "WORLDCAT")
                config.worldCatParameters?.options ?: emptyList()
            }

            else -> {
                swapSearchFilterParamOption(SOURCE_PARAMETER, "ILSWS")
                config.searchParameters?.options ?: emptyList()
            }
        }
    }

    /**
     * A click is reported twice, as a Firebase event and as a server log entry, before details are
     * requested and the item is selected. The log label is the title prefixed with "Carousel
     * Result - ".
     */
    fun carouselCardClicked(searchResult: V3CatalogSearchResult) {
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            eventName = "user_interaction",
            bundleOf(
                "action" to "Carousel Result",
                "record_id" to searchResult.recordId,
                "title" to searchResult.title
            )
        )

        // The empty screen name is sent as it stands. The button click object is the only log
        // object, so every other slot in the log parameters stays null.
        requestV3LogEntry(
            screenName = "",
            logObjects = listOf(
                V3LogButtonClickParameters(
                    "Carousel Result - ${searchResult.title}",
                    "Carousel Result",
                    searchResult.recordId.toString()
                )
            )
        )

        getItemDetails(searchResult)
        setSelectedCatalogItem(searchResult)
    }

    /**
     * Same order as carouselCardClicked, except that the Firebase event also carries the data
     * source and the log label is the title alone. A null title becomes the text "null" through
     * toString.
     */
    fun searchCatalogCardClicked(searchResult: V3CatalogSearchResult) {
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            eventName = "user_interaction",
            bundleOf(
                "action" to "Catalog Search Result",
                "record_id" to searchResult.recordId,
                "title" to searchResult.title,
                "data_source" to searchResult.source
            )
        )

        requestV3LogEntry(
            screenName = "",
            logObjects = listOf(
                V3LogButtonClickParameters(
                    searchResult.title.toString(),
                    "Catalog Search Result",
                    searchResult.recordId.toString()
                )
            )
        )

        getItemDetails(searchResult)
        setSelectedCatalogItem(searchResult)
    }

    /**
     * Clears the old details first, then starts three independent requests and navigates before
     * any reply arrives. The details screen therefore first sees null values and fills in as each
     * handler posts its result.
     */
    private fun getItemDetails(searchResult: V3CatalogSearchResult) {
        itemDetailsReset()
        requestItemDetails(searchResult)
        requestItemSimilar(searchResult)
        requestItemRecommendations(searchResult)
        // A null title becomes an empty label for the details route.
        navigateByRoute("catalogDetails", searchResult.title ?: "")
    }

    fun readingHistoryCardClicked(readingHistory: V3ReadingHistoryResult) {
        // Build up a V3CatalogSearchResult object from some of the data that is in the reading
        // history and use that as the selected catalog item.
        // Reading history has no ISBN or OCLC number, so this result only loads item details.
        val histSearchResult = V3CatalogSearchResult(
            coverImageUrl = readingHistory.coverImage,
            title = readingHistory.title,
            author = readingHistory.author,
            source = readingHistory.source,
            publisher = readingHistory.publisher,
            isRequestable = readingHistory.isRequestable.getBoolean(),
            recordId = readingHistory.recordId,
        )

        // Because this item has no ISBN or OCLC number, the similar item and recommendation
        // requests inside getItemDetails return without a network call.
        getItemDetails(histSearchResult)
        setSelectedCatalogItem(histSearchResult)
    }

    /**
     * Goes back to the first step of the hold flow with the accounts currently known, or an empty
     * list when none are loaded yet.
     */
    fun resetItemRequestScreenState() {
        itemRequestState.value = ItemRequestState.AccountSelection(
            accountStateHolder.allAccounts.value ?: emptyList()
        )
    }

    fun updateSelectedCatalogItemId(itemId: String) {
        // When nothing is selected yet, an item holding only the given recordId is created. It is
        // set at once, since placeItemHold reads the id right after this call.
        _selectedCatalogItem.value = selectedCatalogItem.value?.copy(recordId = itemId) ?: V3CatalogSearchResult(
            recordId = itemId
        )
    }

    /**
     * Moves the hold flow one step forward from the current request state. From account selection
     * it either places the hold at once, opens the request screen, places the hold at the
     * account's home pickup location, or asks for a pickup location. From location or volume
     * selection it places the hold with what was chosen.
     */
    fun placeItemHold() {
        when (val reqState = itemRequestState.value) {
            is ItemRequestState.AccountSelection -> {
                // A null accounts value counts as no accounts, which sends the flow to the request
                // screen when no account is chosen.
                val allAccounts = accountStateHolder.allAccounts.value ?: emptyList()
                val disableSelectionHoldsPickupLocation =
                    config.libraryConfiguration?.screenConfig?.myAccount?.disableSelectionHoldsPickupLocation.getBoolean()
                // Placed at once only when no account is chosen, there is exactly one account, and
                // the config flag turns off pickup location choice. For example, one account with
                // the flag true skips both screens. Two accounts with the flag true go to the
                // request screen.
                if (reqState.patronAccount == null && allAccounts.size == 1 && disableSelectionHoldsPickupLocation) {
                    // apply makes the single account the receiver, so pickupLibrary and
                    // homeLibrary here are that account's fields.
                    allAccounts.first().apply {
                        requestV3MyAccountPlaceHold(
                            this,
                            selectedCatalogItem.value?.recordId ?: "",
                            getHomePickupLocation(pickupLibrary, this.homeLibrary),
                            null
                        )
                    }
                } else if (reqState.patronAccount == null) {
                    navigateByRoute("requestItem")
                } else if(disableSelectionHoldsPickupLocation) {
                    requestV3MyAccountPlaceHold(
                        reqState.patronAccount,
                        selectedCatalogItem.value?.recordId ?: "",
                        getHomePickupLocation(reqState.patronAccount.pickupLibrary, reqState.patronAccount.homeLibrary),
                        null
                    )
                } else {
                    // The pickup location starts as null and must be chosen on the location step.
                    // A later call then falls into the LocationSelection branch.
                    itemRequestState.value = ItemRequestState.LocationSelection(
                        reqState.patronAccount,
                        null
                    )
                }
            }

            is ItemRequestState.LocationSelection -> {
                // A null location becomes an empty PickupLocations, so the request carries that
                // object's default value rather than failing.
                requestV3MyAccountPlaceHold(
                    reqState.patronAccount,
                    selectedCatalogItem.value?.recordId ?: "",
                    reqState.pickupLocation ?: PickupLocations(),
                    null
                )
            }

            is ItemRequestState.VolumeSelection -> {
                // The volume chosen on the last step is sent, and it is null when none was picked.
                requestV3MyAccountPlaceHold(
                    reqState.patronAccount,
                    selectedCatalogItem.value?.recordId ?: "",
                    reqState.pickupLocation ?: PickupLocations(),
                    reqState.selectedVolume
                )
            }
        }
    }

    /**
     * The account's pickup library wins unless it is null or blank, in which case the home library
     * is used. The chosen value is then matched against the configured pickup locations. For
     * example, pickup "" and home "MAIN" looks up "MAIN". No match returns an empty
     * PickupLocations.
     */
    private fun getHomePickupLocation(
        pickupLibrary: String?,
        homeLibrary: String?
    ): PickupLocations {
        val pickupLocationValue = if (pickupLibrary.isNullOrBlank()) homeLibrary ?: "" else pickupLibrary
        return config.pickupLocations.firstOrNull { it.value == pickupLocationValue } ?: PickupLocations()
    }

    /**
     * Sorts the given objects into the matching slots of the log parameters by their runtime type.
     * A later object of the same type replaces an earlier one. Objects of any other type are
     * dropped, and an empty list sends a log with every slot null.
     */
    private fun requestV3LogEntry(screenName: String, logObjects: List<Any>) {
        var requestItem: V3LogRequestItemParameters? = null
        var buttonClick: V3LogButtonClickParameters? = null
        var catalogSearch: V3LogCatalogSearchParameters? = null
        var eventSearch: V3LogEventSearchParameters? = null
        var addAccount: V3LogAddAccountParameters? = null
        var manageAccount: V3LogManageAccountParameters? = null
        var selfCheckout: V3LogSelfCheckoutParameters? = null

        for (logObject in logObjects) {
            when (logObject) {
                is V3LogRequestItemParameters -> {
                    requestItem = logObject
                }

                is V3LogButtonClickParameters -> {
                    buttonClick = logObject
                }

                is V3LogCatalogSearchParameters -> {
                    catalogSearch = logObject
                }

                is V3LogEventSearchParameters -> {
                    eventSearch = logObject
                }

                is V3LogAddAccountParameters -> {
                    addAccount = logObject
                }

                is V3LogManageAccountParameters -> {
                    manageAccount = logObject
                }

                is V3LogSelfCheckoutParameters -> {
                    selfCheckout = logObject
                }
            }
        }

        val request = V3LogPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3LogRequestParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID,
                deviceName = deviceInfoStateHolder.deviceInfo.deviceName,
                deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel,
                deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS,
                deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion,
                deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion,
                LogParams = V3LogParameters(
                    screenName = screenName,
                    requestItem = requestItem,
                    buttonClick = buttonClick,
                    catalogSearch = catalogSearch,
                    eventSearch = eventSearch,
                    addAccount = addAccount,
                    manageAccount = manageAccount,
                    selfCheckout = selfCheckout
                )
            )
        )

        // Sent as a silent report, so no reply handler in this class updates state for it.
        networkRequest(NetworkRequest.SilentLogReport(request = request))
    }

    /**
     * Shows the loading indicator, builds the account request from the patron, adds the item,
     * pickup and volume ids, logs the request and sends it. The reply arrives in
     * handleAccountPlaceHold, which hides the indicator, or in a failure handler.
     */
    private fun requestV3MyAccountPlaceHold(
        patron: V3PatronAccount,
        itemRecordId: String,
        pickupLocation: PickupLocations,
        selectedVolume: Volume?
    ) {
        loadingStateHolder.showLoadingIndicator()
        val request = patron.toV3AccountRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            deviceId = deviceInfoStateHolder.deviceInfo.deviceID
        )
        // The parameters object is changed after toV3AccountRequest builds it, so these three
        // fields must be set before the request is sent below.
        request.parameters.itemId = itemRecordId
        request.parameters.pickupLocation = pickupLocation.value
        request.parameters.volumeId = selectedVolume?.volumeId

        // The log uses the current page's logging identifier as the screen name. A null volume id
        // is logged as the text "null" through toString.
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogRequestItemParameters(
                    itemRecordId,
                    pickupLocation.value.toString(),
                    selectedVolume?.volumeId.toString()
                )
            )
        )

        networkRequest(
            NetworkRequest.AccountPlaceHold(
                request,
                patron,
                pickupLocation
            )
        )
    }

    /**
     * Every outgoing call runs in viewModelScope on Dispatchers.IO, so pending calls are cancelled
     * when the view model is cleared. isAdditional is passed on as hideLoading. Both flags default
     * to false.
     */
    private fun networkRequest(
        request: NetworkRequest,
        isAdditional: Boolean = false,
        isCoreRequest: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            networkCaller.request(
                request = request,
                hideLoading = isAdditional,
                isCoreRequest = isCoreRequest
            )
        }
    }

    fun requestHomeCarouselItems() {
        // Carousels are only fetched once. clearCarouselItems sets both values to null so that
        // the next call fetches them again.
        if (homeCarouselResults.value == null) {
            networkRequest(NetworkRequest.CatalogHomeCarouselItems)
        }
    }

    /**
     * Follows the same rule as the home carousel: fetch only while the value is null, and
     * clearCarouselItems makes it fetch again.
     */
    fun requestAllCarouselItems() {
        if (allCarouselResults.value == null) {
            networkRequest(NetworkRequest.CatalogAllCarouselItems)
        }
    }

    /**
     * Builds and sends the first page of a search from the filter map. A missing or empty query
     * returns before anything else, so no log, loading indicator or page label change happens for
     * it.
     */
    private fun requestSearchResults(searchParamsMap: HashMap<String, List<String>>) {
        val searchTerm = searchParamsMap[QUERY]?.firstOrNull()
        if (searchTerm.isNullOrEmpty()) {
            return
        }
        // Index and sort fall back to an empty string when absent or blank, for example a stored "
        // " becomes "".
        val searchIndex = searchParamsMap[INDEX]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: ""
        val searchSort = searchParamsMap[SORT]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: ""

        // The current page label becomes the searching string with the term appended, and the
        // page's logging identifier is read after this change for the log entry.
        navigationManager.currentPage.value = navigationManager.currentPage.value.copy(
            labelResource = R.string.searching,
            suffixTerm = searchTerm
        )

        val pageName = navigationManager.currentPage.value.loggingIdentifier

        // Source precedence is the filter holder's selected source, then the map's source
        // parameter, then "ILSWS". A source chosen in the filter holder therefore overrides one
        // stored by getSearchOptions.
        val sourceParameter: String =
            filterStateHolder.getSelectedSource() ?: searchParamsMap[SOURCE_PARAMETER]?.firstOrNull() ?: DEFAULT_SOURCE_PARAMETER
        val audience: List<String> = searchParamsMap[AUDIENCE] ?: emptyList()
        val collection: List<String> = searchParamsMap[COLLECTION] ?: emptyList()
        val location: List<String> = searchParamsMap[LOCATION] ?: emptyList()
        val format: List<String> = searchParamsMap[FORMAT] ?: emptyList()

        requestV3LogEntry(
            screenName = pageName,
            logObjects = listOf(
                V3LogCatalogSearchParameters(
                    query = searchTerm,
                    source = sourceParameter,
                    index = searchIndex,
                    sort = searchSort,
                    formats = format,
                    collections = collection,
                    locations = location,
                    audiences = audience
                )
            )
        )

        // Zeroed before the new first page arrives, so allowAdditionalSearchResults counts only
        // the list size until handleCatalogSearchResults stores the page size.
        lastSearchResultsCount = 0
        loadingStateHolder.showLoadingIndicator()

        val searchParameters = V3CatalogSearchPOSTRequestParameters(
            start = 0,
            source = sourceParameter,
            query = searchTerm,
            limitToAvailable = (searchParamsMap[LIMIT_TO_AVAILABLE]?.firstOrNull() ?: "false") != "false",
            index = searchIndex,
            sort = searchSort,
            format = format,
            collection = collection,
            location = location,
            audience = audience,
        )

        val searchRequest = V3CatalogSearchPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = searchParameters
        )

        networkRequest(NetworkRequest.CatalogSearchResults(searchRequest))
    }

    /**
     * Allows another page while the current list size plus the first page size is at most 1000.
     * For example, 980 results with a first page of 20 gives 1000 and is allowed, while 990 with
     * 20 gives 1010 and is refused.
     */
    private fun allowAdditionalSearchResults(): Boolean {
        val numCurrentResults = _catalogSearchResults.value?.size ?: 0
        return numCurrentResults + lastSearchResultsCount <= 1000
    }

    /**
     * Requests the next page with the same filters as the first search, starting at the current
     * list size. Unlike the first search, it sends no log entry and does not change the page
     * label.
     */
    fun requestAdditionalSearchResults() {
        val searchParamsMap = searchParams.value ?: hashMapOf<String, List<String>>()
        val searchTerm = searchParamsMap[QUERY]?.firstOrNull() ?: ""
        // Nothing is sent when no query is stored or the result cap is reached, and in that case
        // the loading indicator is not shown either.
        if (searchTerm.isEmpty() || !allowAdditionalSearchResults()) {
            return
        }
        loadingStateHolder.showLoadingIndicator()

        val searchIndex = searchParamsMap[INDEX]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: ""
        val searchSort = searchParamsMap[SORT]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: ""

        // The offset equals the number of results already held. For example, 50 results so far
        // gives start = 50, and handleCatalogAdditionalSearchResults appends the new page after
        // them.
        val offset = _catalogSearchResults.value?.size ?: 0
        val sourceParameter =
            filterStateHolder.getSelectedSource() ?: searchParamsMap[SOURCE_PARAMETER]?.firstOrNull() ?: DEFAULT_SOURCE_PARAMETER
        val limitToAvailable =
            (searchParamsMap[LIMIT_TO_AVAILABLE]?.firstOrNull() ?: "false") != "false"
        val audience: List<String> = searchParamsMap[AUDIENCE] ?: emptyList()
        val collection: List<String> = searchParamsMap[COLLECTION] ?: emptyList()
        val location: List<String> = searchParamsMap[LOCATION] ?: emptyList()
        val format: List<String> = searchParamsMap[FORMAT] ?: emptyList()

        val parameters = V3CatalogSearchPOSTRequestParameters(
            start = offset,
            source = sourceParameter,
            query = searchTerm,
            limitToAvailable = limitToAvailable,
            index = searchIndex,
            sort = searchSort,
            format = format,
            collection = collection,
            location = location,
            audience = audience
        )

        val searchRequest = V3CatalogSearchPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = parameters
        )

        networkRequest(NetworkRequest.CatalogAdditionalSearchResults(searchRequest))
    }

    private fun requestItemDetails(searchResult: V3CatalogSearchResult) {
        loadingStateHolder.showLoadingIndicator()

        val searchParamsMap = _searchParams.value ?: hashMapOf<String, List<String>>()

        // Source precedence here is the filter holder's selection, then the item's own source,
        // then the map's source parameter, then "ILSWS". Results from a mixed list therefore use
        // their own source unless a filter source is chosen.
        val sourceParams =
            filterStateHolder.getSelectedSource() ?: searchResult.source ?: searchParamsMap[SOURCE_PARAMETER]?.firstOrNull() ?: DEFAULT_SOURCE_PARAMETER
        // A null recordId is sent as an empty id, and the locale is always DEFAULT_LOCALE.
        val parameters = V3CatalogItemDetailsPOSTRequestParameters(
            id = searchResult.recordId ?: "",
            source = sourceParams,
            locale = DEFAULT_LOCALE
        )

        val detailsRequest = V3CatalogItemDetailsPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = parameters
        )

        networkRequest(NetworkRequest.CatalogItemDetails(detailsRequest))
    }

    private fun requestItemRecommendations(searchResult: V3CatalogSearchResult) {
        // Items with neither an ISBN nor an OCLC number get no request, so the recommendation list
        // stays at the null that itemDetailsReset posted.
        if (searchResult.isbn.isNullOrEmpty() && searchResult.oclcNumber.isNullOrEmpty()) {
            return
        }

        // UPC is passed along when present, but it alone is not enough to send the request.
        val recommendations = V3CatalogItemRecommendationsPOSTRequest(
            isbn = searchResult.isbn,
            oclc = searchResult.oclcNumber,
            upc = searchResult.upc
        )

        networkRequest(NetworkRequest.CatalogItemRecommendations(recommendations))
    }

    private fun requestItemSimilar(searchResult: V3CatalogSearchResult) {
        // Uses the same skip rule as recommendations. Here the record id is sent instead of the
        // UPC.
        if (searchResult.isbn.isNullOrEmpty() && searchResult.oclcNumber.isNullOrEmpty()) {
            return
        }

        val similar = V3CatalogItemSimilarPOSTRequest(
            isbn = searchResult.isbn,
            oclc = searchResult.oclcNumber,
            recordId = searchResult.recordId
        )

        networkRequest(NetworkRequest.CatalogItemSimilar(similar))
    }

    /**
     * An empty or missing reply clears the list and shows the no results dialog. A non-empty reply
     * replaces the list, records its size for the paging cap and raises the reload flag. Both
     * paths hide the loading indicator.
     */
    override fun handleCatalogSearchResults(response: List<V3CatalogSearchResult>?) {
        if (response.isNullOrEmpty()) {
            _catalogSearchResults.postValue(null)
            dialogStateHolder.showNoSearchResultsDialog()
        } else {
            _catalogSearchResults.postValue(response)
            lastSearchResultsCount = response.size
            reloadSearchResultList = true
        }
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Appends the new page to the list held now. An empty or missing page leaves the list as it is
     * and only hides the indicator.
     */
    override fun handleCatalogAdditionalSearchResults(response: List<V3CatalogSearchResult>?) {
        if (!response.isNullOrEmpty()) {
            val mutableSearchResults = mutableListOf<V3CatalogSearchResult>()
            // Reads the current value, so the page is added to whatever list is visible through
            // value at this moment.
            _catalogSearchResults.value?.let {
                mutableSearchResults.addAll(it)
            }
            mutableSearchResults.addAll(response)

            _catalogSearchResults.postValue(mutableSearchResults)
        }
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * A null reply is posted as it stands, so the details screen shows no details, and the
     * indicator is hidden in either case.
     */
    override fun handleCatalogItemDetails(response: V3CatalogItemDetailsResult?) {
        _catalogItemDetails.postValue(response)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Does not touch the loading indicator, because only requestItemDetails shows it for the
     * details screen.
     */
    override fun handleCatalogItemRecommendations(response: List<V3CatalogItemRecommendationsResult>) {
        _catalogItemRecommendations.postValue(response)
    }

    override fun handleCatalogItemSimilar(response: V3CatalogItemSimilarResult) {
        _catalogItemSimilar.postValue(response)
    }

    override fun handleAccountPlaceHold(
        volumes: List<Volume>,
        patron: V3PatronAccount,
        pickupLocation: PickupLocations
    ) {
        // A hold reply moves the flow to volume selection with the returned volumes, on the request
        // screen (a hold sent at once starts elsewhere). A reply that comes back while volume
        // selection is already showing leaves the state unchanged.
        when (itemRequestState.value) {
            is ItemRequestState.LocationSelection,
            is ItemRequestState.AccountSelection -> {
                itemRequestState.value = ItemRequestState.VolumeSelection(
                    patron,
                    pickupLocation,
                    volumes,
                    null
                )
                // Navigates only when the request screen is not already showing, so a hold placed
                // from the request screen stays there and the volume step replaces its content.
                if (navigationManager.currentPage.value.route != "requestItem") viewModelScope.launch { navigateByRoute("requestItem") }
            }

            else -> {}
        }
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Shows the search results of the first response data entry, or posts null when there is none.
     * The paging cap count is zeroed, so allowAdditionalSearchResults counts only the list size.
     */
    override fun handleCatalogSearchISBNSuccessful(response: V3CatalogSearchJSON) {
        lastSearchResultsCount = 0
        _catalogSearchResults.postValue(
            response.responseData?.firstOrNull()?.searchResults
        )
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * A failed ISBN lookup shows its own dialog and leaves the current results untouched.
     */
    override fun handleCatalogSearchISBNFailed() {
        dialogStateHolder.showNoISBNSearchResultsDialog()
        loadingStateHolder.hideLoadingIndicator()
    }

    override fun handleHomeCarouselItems(response: V3CarouselItemsJSON) {
        loadingStateHolder.hideLoadingIndicator()
        _homeCarouselResults.postValue(response)
    }

    override fun handleAllCarouselItems(response: List<V3CarouselItemsJSON>) {
        loadingStateHolder.hideLoadingIndicator()
        _allCarouselResults.postValue(response)
    }

    /**
     * Hides the indicator, switches the network layer to its fallback host when the failure
     * message shows a host name lookup failure, and sends an error log built from the network
     * manager's record of the failed call.
     */
    override fun handleFailedNetworkCall(cause: Exception?) {
        loadingStateHolder.hideLoadingIndicator()
        // Only a message containing that exact text triggers the switch. A null cause or message
        // leaves the host as it is.
        if (cause?.message?.contains("Unable to resolve host") == true) {
            networkManager.setRetrofitToUseFallbackHost()
        }

        val callParameters = networkManager.networkCallParameters
        val errorLogRequest = V3ErrorLogPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3ErrorLogRequestParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID,
                deviceName = deviceInfoStateHolder.deviceInfo.deviceName,
                deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel,
                deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS,
                deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion,
                deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion,
                callParameters.httpCode,
                callParameters.wsUrl,
                callParameters.postParams,
                callParameters.responseString,
                "",
                0,
                1
            )
        )

        // Sent as a silent error report, so no reply handler in this class updates state for it.
        networkRequest(NetworkRequest.SilentErrorLogReport(errorLogRequest))
    }

    /**
     * Only hides the indicator. No error log is sent for a repeated failure.
     */
    override fun handleRepeatFailedNetworkCall() {
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Shows a dialog built from string resources or literal text. When backOnDismiss is true,
     * dismissing it navigates back.
     */
    override fun showNetworkDialog(
        titleRes: Int?,
        titleExtra: String?,
        bodyRes: Int?,
        bodyExtra: String?,
        backOnDismiss: Boolean
    ) {
        dialogStateHolder.showNetworkDialog(
            title = titleRes,
            stringTitle = titleExtra,
            desc = bodyRes,
            stringDesc = bodyExtra,
            onDismiss = {
                if (backOnDismiss) {
                    navigateByRoute("back")
                }
            }
        )
    }

    /**
     * Keys for the _searchParams map and default values used when building search and details
     * requests. Changing a key string breaks every reader and writer of that entry at once.
     */
    companion object CatalogSearchParameters {
        const val QUERY = "query"
        const val SORT = "sort"
        const val INDEX = "index"
        const val DEFAULT_LOCALE = "en_US"
        const val AUDIENCE = "audience"
        const val COLLECTION = "collection"
        const val LOCATION = "location"
        const val FORMAT = "format"
        const val SOURCE_PARAMETER = "source_parameter"
        /**
         * Used when neither the filter holder nor the map names a source, and it is the same value
         * getSearchOptions stores for unknown sources.
         */
        const val DEFAULT_SOURCE_PARAMETER = "ILSWS"
        const val LIMIT_TO_AVAILABLE = "limit_to_available"
    }
}

/**
 * Builds a working view model by hand from new state holders and network objects around the
 * composition's context. It reads LocalContext, so it can only be called from inside a
 * composition. Nothing is remembered, so each call creates new instances. setNavManager is not
 * called, so navigating methods fail until it is.
 */
@Composable
fun getMockCatalogViewModel(): CatalogViewModel {
    val context = LocalContext.current
    val sharedPrefs = SharedPreferenceFunctions(context)
    val contextFunctions = ContextFunctions(context)
    val filterStateHolder = FilterStateHolder()
    val dialogStateHolder = DialogStateHolder()
    val accountStateHolder = AccountStateHolder()
    val configStateHolder = ConfigStateHolder(contextFunctions, sharedPrefs)
    val firebaseStateHolder =
        FirebaseStateHolder(configStateHolder, sharedPrefs, context)
    val loadingStateHolder = LoadingStateHolder()
    val deviceInfoStateHolder = DeviceInfoStateHolder(configStateHolder)
    val networkCore = V3NetworkCore()
    val networkInterfaceManager = V3NetworkInterfaceManager(configStateHolder, networkCore)
    val responseManager = V3NetworkResponseManager()
    // The caller is wired to the same interface manager passed to the view model, so fallback host
    // switching in handleFailedNetworkCall affects the requests this caller sends.
    val networkCaller = V3NetworkCaller(networkInterfaceManager, responseManager)

    return CatalogViewModel(
        configStateHolder,
        loadingStateHolder,
        dialogStateHolder,
        firebaseStateHolder,
        deviceInfoStateHolder,
        accountStateHolder,
        filterStateHolder,
        networkInterfaceManager,
        networkCaller
    )
}
