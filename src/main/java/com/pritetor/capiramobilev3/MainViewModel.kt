/*
 * Holds app-wide UI state for the main activity and turns user actions into network requests,
 * dialogs, navigation and storage events. Screens call its public methods; requests are wrapped in
 * NetworkRequest objects and run by the network caller on the IO dispatcher. Results come back
 * through the V3NetworkResponseManagerInterface callbacks, which post to LiveData, update the
 * state holders and hide the loading indicator. Persistent changes such as adding or removing a
 * patron are not written here but published as StorageState values for an observer to apply.
 * setNavManager must run before any method that navigates or reads the current page.
 */
package com.pritetor.capiramobilev3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.DialogStateHolder
import com.pritetor.capiramobilev3.base.FilterStateHolder
import com.pritetor.capiramobilev3.base.FirebaseStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.ContextFunctions
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Logger
import com.pritetor.capiramobilev3.base.network.V3NetworkCaller
import com.pritetor.capiramobilev3.base.network.V3NetworkCore
import com.pritetor.capiramobilev3.base.network.V3NetworkInterfaceManager
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritetor.capiramobilev3.account.data.FinesFeesResult
import com.pritetor.capiramobilev3.account.data.V3AccountPOSTRequest
import com.pritetor.capiramobilev3.account.data.V3AccountPOSTRequestParameters
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsResult
import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRegisterPOSTRequest
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRequestParameters
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrievePOSTRequest
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrieveParameters
import com.pritetor.capiramobilev3.base.config.ConfigState
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.CameraState
import com.pritetor.capiramobilev3.base.data.NFCState
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.base.data.StorageState
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.V3CoreRequest
import com.pritetor.capiramobilev3.base.data.V3DeviceInfo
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
import com.pritetor.capiramobilev3.base.data.appendNonBlank
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.isValidURL
import com.pritetor.capiramobilev3.base.data.sortByDistance
import com.pritetor.capiramobilev3.base.navigation.NavigationManager
import com.pritetor.capiramobilev3.base.navigation.homeRoute
import com.pritetor.capiramobilev3.base.network.NetworkCallParameters
import com.pritetor.capiramobilev3.base.network.NetworkRequest
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManagerInterface
import com.pritetor.capiramobilev3.branches.data.LocationState
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequestParameters
import com.pritetor.capiramobilev3.custom.data.MobileCardFormPOSTRequest
import com.pritetor.capiramobilev3.custom.data.MobileCardFormResponse
import com.pritetor.capiramobilev3.events.data.V3EventPOSTRequest
import com.pritetor.capiramobilev3.events.data.V3EventParameters
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Logger for this file's tag; init uses it to trace each config state change.
 */
private val debug = V3Logger("MainViewModel")

// This function is used to get a mock MainViewModel instance for preview purposes.
@Composable
fun getMockMainViewModel(): MainViewModel {

    // Create local context for composable
    val context = LocalContext.current

    // Necessary functions
    val sharedPreferenceFunctions = SharedPreferenceFunctions(context)
    // Every helper is built directly with its constructor here, so the preview instance shares no
    // state with the running app's injected objects.
    val contextFunctions = ContextFunctions(context)

    // State holders
    val dialogStateHolder = DialogStateHolder()
    val filterStateHolder = FilterStateHolder()
    val accountStateHolder = AccountStateHolder()
    // The config holder is built before the firebase, device info and network objects because each
    // of them takes it.
    val configStateHolder = ConfigStateHolder(contextFunctions, sharedPreferenceFunctions)
    val firebaseStateHolder = FirebaseStateHolder(configStateHolder, sharedPreferenceFunctions, context)
    val loadingStateHolder = LoadingStateHolder()
    val deviceInfoStateHolder = DeviceInfoStateHolder(configStateHolder)

    // Network
    val v3NetworkCore = V3NetworkCore()
    // The interface manager and the response manager are combined in the caller, the same object
    // MainViewModel registers itself on in init.
    val v3NetworkInterfaceManager = V3NetworkInterfaceManager(
        configStateHolder,
        v3NetworkCore
    )
    val v3NetworkResponseManager = V3NetworkResponseManager()
    val v3NetworkCaller = V3NetworkCaller(
        v3NetworkInterfaceManager,
        v3NetworkResponseManager
    )

    // Create a new MainViewModel instance with the provided parameters.
    return MainViewModel(
        configStateHolder = configStateHolder,
        firebaseStateHolder = firebaseStateHolder,
        loadingStateHolder = loadingStateHolder,
        dialogStateHolder = dialogStateHolder,
        deviceInfoStateHolder = deviceInfoStateHolder,
        accountStateHolder = accountStateHolder,
        filterStateHolder = filterStateHolder,
        networkManager = v3NetworkInterfaceManager,
        networkCaller = v3NetworkCaller
    )
}

/**
 * Implements the network response interface itself: init makes it the caller's callback target, so
 * the handle* overrides below run when a request sent through networkRequest completes.
 */
class MainViewModel @Inject constructor(
    private val configStateHolder: ConfigStateHolder,
    private val firebaseStateHolder: FirebaseStateHolder,
    private val loadingStateHolder: LoadingStateHolder,
    private val dialogStateHolder: DialogStateHolder,
    private val deviceInfoStateHolder: DeviceInfoStateHolder,
    private val accountStateHolder: AccountStateHolder,
    private val filterStateHolder: FilterStateHolder,
    private val networkManager: V3NetworkInterfaceManager,
    private val networkCaller: V3NetworkCaller
) : ViewModel(), V3NetworkResponseManagerInterface {

    /**
     * Read through on every access, so it reflects whatever config configStateHolder holds now,
     * including after a new download.
     */
    val config get() = configStateHolder.config

    /**
     * lateinit: any call that navigates or reads currentPage before setNavManager throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationManager: NavigationManager
    fun setNavManager(manager: NavigationManager) {
        navigationManager = manager
    }
    
    /**
     * Callers pass "back" or homeRoute as special destinations; label defaults to empty.
     */
    fun navigateByRoute(destination: String, label: String = "",) {
        navigationManager.navigateByRoute(destination, label)
    }

    // region LibraryInfo
    fun openBrowser(url: String, context: Context, senderName: String? = "") {
        // isValidURL returns a pair: first says whether the URL can be used, second is the value
        // that is actually sent to the browser and logged.
        val validURL = url.isValidURL()
        if (validURL.first) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", validURL.second)
            // NEW_TASK is needed because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // A successful open is logged as a button click against the current page, with the
            // sender name, or empty, as the label.
            requestV3LogEntry(
                navigationManager.currentPage.value.loggingIdentifier,
                listOf(
                    V3LogButtonClickParameters(
                        label = senderName ?: "",
                        context = "Website",
                        href = validURL.second
                    )
                )
            )
        } else {
            // An invalid URL opens nothing; it is reported to the error log with this function
            // name and the raw URL.
            requestV3ErrorLogEntry(
                networkManager.networkCallParameters,
                "openBrowser",
                "website",
                "Invalid URL: $url"
            )
        }
    }


    // endregion

    // region EventsSearch
    var eventSearchTerm = mutableStateOf<String>("")
    fun clearEventSearchTerm() {eventSearchTerm.value = ""}


    // endregion


    // region Nav
    fun backPressed() {
        // On first launch, back saves the alert topic choices and goes home instead of popping the
        // back stack.
        val firstLaunch = deviceInfoStateHolder.isFirstLaunch()

        if (firstLaunch) {
            // Publishing this storage event lets the observer persist the current topic and
            // acknowledged topic IDs.
            _storageState.value = StorageState.SaveAlertTopicPreferences(
                deviceInfoStateHolder.deviceInfo.topicIds,
                deviceInfoStateHolder.deviceInfo.acknowledgedTopicIds
            )
        }

        // The loading indicator is hidden before navigating so it does not carry over to the next
        // screen.
        loadingStateHolder.hideLoadingIndicator()
        navigateByRoute(
            if (firstLaunch) homeRoute else "back"
        )
    }

    /**
     * Clears event results and filters, library sorting, the branch title and the event search
     * term together, so returning home leaves no old search state.
     */
    fun homeReset() {
        eventResultsReset()
        librarySortingReset()
        setSelectedBranchTitle(null)
        filterStateHolder.resetFilter()
        clearEventSearchTerm()
    }

    // endregion

    // region Selection Dialog
    val branchSortTerm = mutableStateOf("")
    // endregion

    // region User Account
    private var lastEventResultsCount = 0
    /**
     * Each reload flag is set when a page of results arrives and is consumed once by the matching
     * shouldReload call.
     */
    private var reloadFinesFeesResultList = false
    private var reloadReadingHistoryResultList = false
    private var reloadMyHoldsResultList = false
    private var reloadMyCheckoutsResultList = false
    /**
     * Makes locationCheck run the location setup at most once for the life of this ViewModel.
     */
    private var locationChecked = false
    /**
     * Filled by toggling in myHoldsItemSelected and cleared when a fresh holds load at offset 0
     * starts.
     */
    private val myHoldsSelectedItems: MutableList<V3MyHoldsResult> = mutableListOf()
    private val myCheckoutsSelectedItems: MutableList<V3MyCheckoutsResult> = mutableListOf()

    // region LIVE DATA
    private val _locationState by lazy { MutableLiveData<LocationState?>() }
    /**
     * Created lazily, but the public LiveData below reads it in its initializer, so it is created
     * as soon as the ViewModel is built.
     */
    private val _cameraState by lazy { MutableLiveData<CameraState?>() }
    private val _nfcState by lazy { MutableLiveData<NFCState>() }
    /**
     * Starts at Initialize; each assignment replaces the value, and StateFlow drops a value equal
     * to the current one, so collectors see only changes.
     */
    private val _storageState = MutableStateFlow<StorageState?>(StorageState.Initialize)
    /**
     * Only emits the event; the actual write is done by whoever collects storageState.
     */
    private fun storageAddPatron(patron: V3PatronAccount) {
        _storageState.value = StorageState.AddPatron(patron)
    }

    private fun storageRemovePatron(patron: V3PatronAccount) {
        _storageState.value = StorageState.RemovePatron(patron)
    }

    private fun storageSetDefaultPatron(patron: V3PatronAccount) {
        _storageState.value = StorageState.SetDefaultPatron(patron)
    }

    private fun storageSilentRefreshPatronList(patrons: List<V3PatronAccount>) {
        _storageState.value = StorageState.SilentRefreshPatronList(patrons)
    }

    /**
     * Asks the storage observer to reload the patron list; unlike the other storage events it
     * carries no data.
     */
    fun refreshPatronList() {
        _storageState.value = StorageState.RefreshPatronList
    }

    // endregion

    // region FILTERING
    fun getFilterCounter(): MutableState<Int> {
        // Returns the shared MutableState itself, so a caller's writes change the filter holder's
        // counter directly.
        return filterStateHolder.filterCounter
    }
    // endregion

    // region LIBRARY INFO DETAILS!
    private val _selectedBranch by lazy { MutableLiveData<Branch>() }
    val selectedBranch: LiveData<Branch> = _selectedBranch
    fun setSelectedBranch(branch: Branch) {
        // postValue delivers on the main thread later, so a read right after this call may still
        // see the old branch.
        _selectedBranch.postValue(branch)
    }

    /**
     * Order: analytics event, then the branch and its title are posted, then navigation to the
     * details screen.
     */
    fun onClickLibraryBranch(branch: Branch) {
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            "user_interaction", bundleOf(
                "action" to "Library Branch Details",
                "branch_name" to branch.name
            )
        )
        setSelectedBranch(branch)
        setSelectedBranchTitle(branch.name)
        navigateByRoute("libraryInformationDetails")
    }

    // endregion

    // region LOCATION

    val locationState: LiveData<LocationState?> = _locationState
    fun setLocationState(state: LocationState?) {
        // Uses value rather than postValue, so this must be called on the main thread.
        _locationState.value = state
    }

    fun userLocationExists(): Boolean {
        return (_locationState.value is LocationState.UserLocation)
    }

    /**
     * Without a known user location the list is returned unchanged; otherwise sortByDistance
     * orders it by distance from the stored location.
     */
    fun sortByUserLocation(branches: ArrayList<Branch>): ArrayList<Branch> {
        val locationState = _locationState.value
        return if (locationState is LocationState.UserLocation) {
            sortByDistance(locationState.userLocation, branches)
        } else {
            branches
        }
    }

    /**
     * Only the first call launches setup; later calls do nothing, whatever the outcome of the
     * first.
     */
    fun locationCheck() {
        if(!locationChecked) {
            launchLocationSetup()
            locationChecked = true
        }
    }
    fun launchLocationSetup() {
        // A state of LocationPermissionDenied asks for the permission again; any other state,
        // including null, restarts setup from Initialize.
        when (_locationState.value) {
            LocationState.LocationPermissionDenied -> {
                _locationState.postValue(LocationState.LaunchLocationPermissionRequest)
            }
            else -> {
                _locationState.postValue(LocationState.Initialize)
            }
        }
    }


    // endregion

    // region CAMERA
    val cameraState: LiveData<CameraState?> = _cameraState
    /**
     * Set by the main activity to the window brightness when its UI is set up.
     */
    var originalScreenBrightness = 0f

    /**
     * Launcher for the app details settings screen; openCameraSettings throws if it runs before
     * preparePermissionsSettingsContract.
     */
    private lateinit var permissionsSettingsContract: ActivityResultLauncher<Intent>

    private val _cameraPermissionState = mutableStateOf(false)
    private fun checkSelfCheckoutCamera() {
        setCameraState(CameraState.InitializeSelfCheckout)
    }
    /**
     * Starts self-checkout camera initialization as a side effect and returns the read-only
     * permission state, which changes when setCameraPermission is called.
     */
    fun checkCameraPermissionState(): State<Boolean> {
        checkSelfCheckoutCamera()
        return cameraPermissionState
    }
    /**
     * Read-only view of _cameraPermissionState, which is declared above it and so is already
     * initialized here.
     */
    private val cameraPermissionState: State<Boolean> = _cameraPermissionState
    fun setCameraPermission(isGranted: Boolean) {
        _cameraPermissionState.value = isGranted
    }

    fun cameraPermissionGranted(): Boolean {
        return cameraPermissionState.value
    }

    fun preparePermissionsSettingsContract(launcher: ActivityResultLauncher<Intent>) {
        permissionsSettingsContract = launcher
    }

    /**
     * Called after returning from settings: an ISBN camera denial restarts the ISBN camera, and
     * any other state restarts the self-checkout camera.
     */
    fun settingsCameraRestart() {
        if (cameraState.value == CameraState.ISBNCameraPermissionDenied) {
            setCameraState(CameraState.InitializeISBN)
        } else {
            setCameraState(CameraState.InitializeSelfCheckout)
        }
    }


    fun setCameraState(state: CameraState?) {
        _cameraState.value = state
    }
    // endregion

    // region NFC
    val nfcState: LiveData<NFCState> = _nfcState

    /**
     * Only sets the NFC state; nothing about the device is checked here.
     */
    fun checkNFCCapability() {
        setNFCState(NFCState.InitializeRFIDSelfCheckout)
    }

    fun setNFCState(state: NFCState) {
        _nfcState.value = state
    }
    // endregion

    // endregion

    // region VIEWMODELS
    val storageState: StateFlow<StorageState?> = _storageState
    /**
     * Lazy backing fields like this one are created at once, because the public LiveData next to
     * each is assigned from it during construction.
     */
    private val _eventSearchResults by lazy { MutableLiveData<List<V3EventSearchResult>?>() }
    val eventSearchResults: LiveData<List<V3EventSearchResult>?> = _eventSearchResults

    private val _selectedEvent by lazy { MutableLiveData<V3EventSearchResult>() }
    val selectedEvent: LiveData<V3EventSearchResult> = _selectedEvent
    /**
     * Posts the event and navigates to its details screen, using the event title, or empty, as the
     * navigation label.
     */
    fun setSelectedEvent(event: V3EventSearchResult) {
        _selectedEvent.postValue(event)
        navigateByRoute("eventDetails", event.title ?: "")
    }

    private val _selectedBranchTitle by lazy { MutableLiveData<String?>() }
    val selectedBranchTitle: LiveData<String?> = _selectedBranchTitle
    /**
     * Null clears the title, as homeReset does.
     */
    fun setSelectedBranchTitle(title: String?) {
        _selectedBranchTitle.postValue(title)
    }


    /**
     * Maps a filter key, such as query, categories, ages, locations or the flag keys read in
     * getV3EventSearchResults, to its chosen values.
     */
    private val _eventParams by lazy { MutableLiveData<HashMap<String, List<String>>?>() }
    val eventParams: LiveData<HashMap<String, List<String>>?> = _eventParams

    private val _v3AccountSummary by lazy { MutableLiveData<V3AccountSummaryJSON>() }
    val v3AccountSummary: LiveData<V3AccountSummaryJSON> = _v3AccountSummary

    private val _myCheckoutsResults by lazy { MutableLiveData<List<V3MyCheckoutsResult>?>() }
    val myCheckoutsResults: LiveData<List<V3MyCheckoutsResult>?> = _myCheckoutsResults

    private val _myHoldsResults by lazy { MutableLiveData<List<V3MyHoldsResult>?>() }
    val myHoldsResults: LiveData<List<V3MyHoldsResult>?> = _myHoldsResults
    private val _finesFeesResults by lazy { MutableLiveData<List<FinesFeesResult>?>() }
    val finesFeesResults: LiveData<List<FinesFeesResult>?> = _finesFeesResults
    private val _readingHistoryResults by lazy { MutableLiveData<List<V3ReadingHistoryResult>?>() }
    val readingHistoryResults: LiveData<List<V3ReadingHistoryResult>?> = _readingHistoryResults

    private val _selfCheckoutResults by lazy { MutableLiveData<List<V3AccountSelfCheckoutResponseData>?>() }
    val selfCheckoutResults: LiveData<List<V3AccountSelfCheckoutResponseData>?> =
        _selfCheckoutResults
    /**
     * Cleared when dismissNFCNotEnableDialog runs.
     */
    private var _shouldDisplayNFCDisabledDialog: Boolean = false
    var shouldDisplayNFCDisabledDialog
        get() = _shouldDisplayNFCDisabledDialog
        set(value) { _shouldDisplayNFCDisabledDialog = value }
    /**
     * Blocks a second self-checkout while one is pending; see checkoutWithBarcode and
     * addSelfCheckoutResponse.
     */
    private var _checkoutInProgress: Boolean = false

    /**
     * Null means no form is loaded yet or the last load failed; see loadMobileCardForm.
     */
    private val _mobileCardForm by lazy {
        MutableLiveData<MobileCardFormResponse?>()
    }
    val mobileCardForm: LiveData<MobileCardFormResponse?> = _mobileCardForm

    /**
     * The caller's callbacks are routed to this ViewModel first, then the config flow is
     * collected. Each time the flow reaches DownloadConfiguration, a last-updated check is started,
     * forcing a download when the state asks for it.
     */
    init {
        val logger = debug.Function("init")
        // Must be set before any request runs so responses reach the handle methods below.
        networkCaller.v3NetworkCallerInterface = this
        viewModelScope.launch {
            // collect does not return while the scope is alive, so this coroutine runs until the
            // ViewModel is cleared.
            configStateHolder.configState.collect { configState ->
                logger.logState("configState: $configState")
                if (configState is ConfigState.DownloadConfiguration) {
                    getConfigLastUpdated(configState.forceDownloadConfig)
                }
            }
        }
    }

    fun updatePatronList(
        list: List<V3PatronAccount>,
        defaultPatron: V3PatronAccount?
    ) {
        accountStateHolder.updatePatronList(list, defaultPatron)
    }

    // endregion

    // region LibrarySorting
    fun librarySortingReset() {
        // Resets the shared filter counter and clears the branch sort text.
        filterStateHolder.filterCounter.value = 0
        branchSortTerm.value = ""
    }
    // endregion

    // region EventSearch
    private fun setEventParams(paramKey: String, options: List<String>) {
        // Copies the map before changing it, so the posted value is a new map and the previous one
        // stays as it was.
        val eventParams = _eventParams.value ?: hashMapOf<String, List<String>>()
        val newParams = HashMap<String, List<String>>(eventParams)
        newParams[paramKey] = options
        _eventParams.postValue(newParams)
    }

    /**
     * Appends term to the key's list unless already present; for example categories [A] plus B
     * gives [A, B], and adding A again changes nothing.
     */
    fun addEventFilterParam(optionParam: String, term: String) {
        val eventParams = _eventParams.value ?: hashMapOf<String, List<String>>()
        val currentEventParams = eventParams[optionParam] ?: listOf()
        if (!currentEventParams.contains(term)) {
            val newEventParams: MutableList<String> = mutableListOf()
            newEventParams.addAll(currentEventParams)
            newEventParams.add(term)
            setEventParams(optionParam, newEventParams)
        }
    }

    /**
     * remove takes out only the first match; the list has no duplicates because
     * addEventFilterParam skips them.
     */
    fun removeEventFilterParam(optionParam: String, term: String) {
        val eventParams = _eventParams.value ?: hashMapOf<String, List<String>>()
        val currentEventParams = eventParams[optionParam] ?: listOf()
        if (currentEventParams.contains(term)) {
            val newEventParams: MutableList<String> = mutableListOf()
            newEventParams.addAll(currentEventParams)
            newEventParams.remove(term)
            setEventParams(optionParam, newEventParams)
        }
    }

    /**
     * Replaces the key's whole list with just this term, so only one option stays chosen for that
     * key.
     */
    fun swapEventFilterParamOption(
        optionParam: String,
        term: String
    ) {
        val newEventParams: MutableList<String> = mutableListOf()
        newEventParams.add(term)
        setEventParams(optionParam, newEventParams)
    }

    /**
     * Closing the filter drawer reruns the search only when the current route is events.
     */
    fun drawerClosed() {
        if (navigationManager.currentPage.value.route == "events") {
            startEventSearch()
        }
    }

    fun startEventSearch() {
        // When a map already exists this adds the query key to it in place before posting it; only
        // a missing map is replaced by a new one.
        val eventParams = _eventParams.value ?: hashMapOf<String, List<String>>()
        // The search term is stored as a one-element list under query.
        eventParams["query"] = listOf(eventSearchTerm.value)
        getV3EventSearchResults(eventParams)
        _eventParams.postValue(eventParams)
        // Keys with no values put null entries into the analytics bundle.
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            "event_search", bundleOf(
                "query" to eventParams["query"],
                "categories" to eventParams["categories"]?.joinToString(),
                "ages" to eventParams["ages"]?.joinToString(),
                "locations" to eventParams["locations"]?.joinToString()
            )
        )
    }

    // endregion

    // region MY ACCOUNT!
    fun initializeDeviceInfo(info: V3DeviceInfo, previouslyLaunched: Boolean) {
        // The lambda given here registers alert topics silently, without navigating, and then
        // retrieves alerts; when it runs is decided by the device info holder.
        deviceInfoStateHolder.initializeDeviceInfoStateHolder(
            info,
            previouslyLaunched
        ) {
            requestV3AlertsRegister(
                isSilentRequest = true,
                navigateBackOnSave = false
            )
            requestV3AlertsRetrieve()
        }
    }
    fun retrieveV3AccountSummary() {
        fetchV3AccountSummary()
    }

    /**
     * Maps a pickup location code to its name: a branch whose value equals homeLibrary supplies
     * its name. If none matches, the code itself is returned, and null stays null.
     */
    private fun retrieveHomeLibrary(homeLibrary: String?): String? {
        var library: String? = homeLibrary
        for (branch in configStateHolder.config.pickupLocations) {
            if (branch.value == homeLibrary) {
                library = branch.name
                break
            }
        }

        return library
    }

    /**
     * The account is removed only from the dialog's confirm callback.
     */
    fun removeAccountDialog(account: V3PatronAccount) {
        dialogStateHolder.showRemoveAccountDialog {
            removeAccount(account)
        }
    }

    /**
     * Clears the selection first if the removed account is the selected one, then emits the
     * storage event and closes the dialog.
     */
    private fun removeAccount(account: V3PatronAccount) {
        if (accountStateHolder.selectedAccount == account) {
            accountStateHolder.clearSelectedAccount()
        }
        storageRemovePatron(account)
        dialogStateHolder.dismissDialog()
        firebaseStateHolder.reportFirebaseAnalyticEvent(
            "user_interaction", bundleOf(
                "action" to "Remove Account"
            )
        )
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Remove Account",
                    context = "Remove Account",
                    href = ""
                )
            )
        )
    }

    /**
     * Clears the previous account's lists before switching so they are not shown for the new
     * account; an empty destination is passed on to navigateByRoute unchanged.
     */
    fun selectAccount(account: V3PatronAccount, destination: String = "") {
        clearUserAccountResults()
        storageSetDefaultPatron(account)
        accountStateHolder.selectedAccount = account
        navigateByRoute(destination)
    }

    /**
     * Built fresh on every read from the config and device ID; a missing host or registry ID
     * becomes an empty string in the template.
     */
    val SSOUrl: String
        get() = run {
            val apiHost = configStateHolder.config.apiHost ?: ""
            val deviceId = deviceInfoStateHolder.deviceInfo.deviceID
            val registryId = configStateHolder.config.libraryConfiguration?.screenConfig?.system?.worldcatRegistryId ?: ""
            "https://{api-host}/oauth/login?device={device_id}&registryId={worldcatRegistryId}"
                .replace("{api-host}", apiHost)
                .replace("{device_id}", deviceId)
                .replace("{worldcatRegistryId}", registryId)
        }

    /**
     * The PIN is sent as the password; the result arrives in handleAccountLogin, which hides the
     * loading indicator.
     */
    fun performAccountLogin(barcode: String, pin: String) {
        val accountRequest = V3AccountPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3AccountPOSTRequestParameters(
                barcode = barcode,
                password = pin,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID
            )
        )
        loadingStateHolder.showLoadingIndicator()
        networkRequest(NetworkRequest.AccountLogin(accountRequest))
    }

    /** The request carries empty credentials, the device ID and the OAuth code as token. */
    fun performSSOAccountLogin(
        loginSuccess: Boolean,
        extraParameters: Map<String, Any>
    ) {
        // A missing code gives an empty token.
        val accountRequest = V3AccountPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3AccountPOSTRequestParameters(
                barcode = "",
                password = "",
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                token = extraParameters["code"]?.toString() ?: ""
            )
        )
        loadingStateHolder.showLoadingIndicator()
        networkRequest(NetworkRequest.AccountLogin(accountRequest))
    }

    /**
     * Duplicates are matched by barcode only; a null account list counts as no duplicate.
     */
    private fun isDuplicatePatron(patron: V3PatronAccount): Boolean {
        var found = false
        accountStateHolder.allAccounts.value?.forEach { account ->
            if (account.barcode == patron.barcode) {
                found = true
            }
        }
        return found
    }

    /**
     * Builds one login request per stored account with its saved password and sends them all as
     * one batch; results come back through handleSilentRefreshPatronList or
     * handleFailedSilentRefresh.
     */
    fun silentRefreshPatronList(patrons: List<V3PatronAccount>) {
        val requestList = mutableListOf<V3AccountPOSTRequest>()
        patrons.forEach { account ->
            requestList.add(
                V3AccountPOSTRequest(
                    appcode = configStateHolder.appcode,
                    libcode = configStateHolder.libcode,
                    parameters = V3AccountPOSTRequestParameters(
                        barcode = account.barcode ?: "",
                        password = account.password,
                        deviceId = deviceInfoStateHolder.deviceInfo.deviceID
                    )
                )
            )
        }
        networkRequest(NetworkRequest.SilentRefreshPatronList(requestList))
    }

    /**
     * Posts empty lists, not null, for all four account result lists.
     */
    private fun clearUserAccountResults() {
        _finesFeesResults.postValue(listOf())
        _readingHistoryResults.postValue(listOf())
        _myHoldsResults.postValue(listOf())
        _myCheckoutsResults.postValue(listOf())
    }

    /**
     * The reload flag is set when the list has at most 1000 items: 120 results set it, 1001 clear
     * it, so it stays off once the combined list passes 1000.
     */
    private fun updateFinesFeesResults(newResults: List<FinesFeesResult>) {
        _finesFeesResults.postValue(newResults)
        reloadFinesFeesResultList = newResults.size <= 1000
    }

    /**
     * Read-once: returns true at most once for each update, then resets the flag.
     */
    fun shouldReloadFinesFees() : Boolean {
        return if (reloadFinesFeesResultList) {
            reloadFinesFeesResultList = false
            true
        } else false
    }

    private fun updateReadingHistoryResults(newResults: List<V3ReadingHistoryResult>) {
        _readingHistoryResults.postValue(newResults)
        reloadReadingHistoryResultList = newResults.size <= 1000
    }

    fun shouldReloadReadingHistory() : Boolean {
        return if (reloadReadingHistoryResultList) {
            reloadReadingHistoryResultList = false
            true
        } else false
    }

    fun shouldReloadMyHolds() : Boolean {
        return if (reloadMyHoldsResultList) {
            reloadMyHoldsResultList = false
            true
        } else false
    }

    private fun updateMyHoldsResults(newResults: List<V3MyHoldsResult>) {
        _myHoldsResults.postValue(newResults)
        reloadMyHoldsResultList = newResults.size <= 1000
    }
    fun shouldReloadMyCheckouts() : Boolean {
        return if (reloadMyCheckoutsResultList) {
            reloadMyCheckoutsResultList = false
            true
        } else false
    }
    private fun updateMyCheckoutsResults(newResults: List<V3MyCheckoutsResult>) {
        _myCheckoutsResults.postValue(newResults)
        reloadMyCheckoutsResultList = newResults.size <= 1000
    }

    /**
     * With no selected hold IDs the no-items dialog is shown instead of the manage dialog.
     */
    fun myHoldsManageSelected() {
        val recordIds = getSelectedHoldsRecordIds()
        if (recordIds.isEmpty()) {
            dialogStateHolder.showNoItemsSelectedDialog()
        } else {
            // getBoolean turns these nullable config values into plain booleans for the dialog.
            val allowSuspendHolds = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowSuspendHolds
            val allowModifyHolds = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowModifyHolds
            dialogStateHolder.showMyHoldsManageSelectedDialog(
                allowSuspendHolds.getBoolean(),
                allowModifyHolds.getBoolean(),
                {
                    // Read when the suspend action is chosen, not when the dialog opens, so the
                    // current config decides between the date dialog and a plain suspend.
                    val allowSuspendHoldsByDate = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowSuspendHoldsByDate
                    if (allowSuspendHoldsByDate.getBoolean()) {
                        dialogStateHolder.showMyHoldsSuspendWithDateDialog { startDate, endDate ->
                            requestV3MyHoldsSuspendItemWithDate(startDate, endDate, recordIds)
                        }
                    } else {
                        requestV3MyHoldsSuspendItem(recordIds)
                    }
                },
                { requestV3MyHoldsUnSuspendItems(recordIds) },
                { myHoldsModifyPickup(myHoldsSelectedItems, recordIds) },
                { requestV3MyHoldsCancelItems(recordIds) }
            )
        }
    }

    private fun getSelectedHoldsRecordIds(): List<String> {
        // Holds with a null recordId are left out.
        return myHoldsSelectedItems.mapNotNull { it.recordId }
    }

    private fun resetSelectedHolds() {
        myHoldsSelectedItems.clear()
    }

    private fun getSelectedCheckoutsRecordIds(): List<String> {
        return myCheckoutsSelectedItems.mapNotNull { it.recordId }
    }

    /**
     * The chosen location is sent with the same record IDs the dialog was opened for.
     */
    private fun myHoldsModifyPickup(items: List<V3MyHoldsResult>, recordIds: List<String>) {
        dialogStateHolder.showMyHoldsModifyPickupDialog(items, configStateHolder.config.pickupLocations) { location ->
            requestV3MyHoldsModifyPickupLocation(location, recordIds)
        }
    }

    /**
     * Toggles the item's own flag and keeps the selected list in step; remove relies on item
     * equality to find it.
     */
    fun myHoldsItemSelected(item: V3MyHoldsResult) {
        item.selected = !item.selected
        if (item.selected) {
            myHoldsSelectedItems.add(item)
        } else {
            myHoldsSelectedItems.remove(item)
        }
    }

    /**
     * Single-item form of myHoldsManageSelected; a null recordId is sent as an empty string.
     */
    fun myHoldsItemEditItem(item: V3MyHoldsResult) {
        val allowSuspendHolds = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowSuspendHolds
        val allowModifyHolds = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowModifyHolds
        dialogStateHolder.showMyHoldsEditItemDialog(
            allowSuspendHolds.getBoolean(),
            allowModifyHolds.getBoolean(),
            {
                val allowSuspendHoldsByDate = configStateHolder.config.libraryConfiguration?.screenConfig?.myAccount?.allowSuspendHoldsByDate
                if (allowSuspendHoldsByDate.getBoolean()) {
                    dialogStateHolder.showMyHoldsSuspendWithDateDialog { startDate, endDate ->
                        requestV3MyHoldsSuspendItemWithDate(startDate, endDate, listOf(item.recordId ?: ""))
                    }
                } else {
                    requestV3MyHoldsSuspendItem(listOf(item.recordId ?: ""))
                }
            },
            { requestV3MyHoldsUnSuspendItems(listOf(item.recordId ?: "")) },
            { myHoldsModifyPickup(listOf(item), listOf(item.recordId ?: "")) },
            { requestV3MyHoldsCancelItems(listOf(item.recordId ?: "")) }
        )
    }

    /**
     * The selection is checked only when renew-selected is chosen, so the dialog opens even with
     * nothing selected.
     */
    fun myCheckoutsRenewSelected() {
        dialogStateHolder.showMyCheckoutsRenewSelectedDialog(
            {
                if (myCheckoutsSelectedItems.isNotEmpty()) {
                    requestV3MyCheckoutsRenewItems(getSelectedCheckoutsRecordIds())
                } else {
                    dialogStateHolder.showNoItemsSelectedDialog()
                }
            },
            { requestV3MyCheckoutsRenewAllItems() }
        )
    }

    fun myCheckoutsItemSelected(item: V3MyCheckoutsResult) {
        item.selected = !item.selected
        if (item.selected) {
            myCheckoutsSelectedItems.add(item)
        } else {
            myCheckoutsSelectedItems.remove(item)
        }
    }

    private fun resetSelectedCheckouts() {
        myCheckoutsSelectedItems.clear()
    }

    /**
     * A null recordId is sent as an empty string.
     */
    fun myCheckoutsItemRenewItem(item: V3MyCheckoutsResult) {
        requestV3MyCheckoutsRenewItems(listOf(item.recordId ?: ""))
    }

    // endregion

    // region WEBSERVICE

    override fun handleRepeatFailedNetworkCall() {
        // Only the loading indicator is cleared; no dialog or log entry is made here.
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Any failed call clears loading and the checkout guard; a message containing Unable to
     * resolve host also switches Retrofit to the fallback host for later calls.
     */
    override fun handleFailedNetworkCall(e: Exception?) {
        loadingStateHolder.hideLoadingIndicator()
        _checkoutInProgress = false
        if (e?.message?.contains("Unable to resolve host") == true) {
            networkManager.setRetrofitToUseFallbackHost()
        }

        // Blank function name and args make the log use the URL and post parameters of the last
        // call, sent as high priority.
        requestV3ErrorLogEntry(networkManager.networkCallParameters, "", "", highPriority = 1)
    }

    /**
     * Config failures move the config state to NetworkError rather than showing a dialog here.
     */
    override fun handleFailedConfigCall(e: Exception?) {
        configStateHolder.setConfigState(ConfigState.NetworkError)
        Log.e("Error", "Something went wrong. Please try again")
        requestV3ErrorLogEntry(networkManager.networkCallParameters, "getCoreData", "", "${e?.stackTraceToString()}", highPriority = 1)
    }

    /**
     * A barcode that is already stored shows the account error dialog; otherwise the patron is
     * stored with the entered password and the home library code replaced by its name.
     */
    override fun handleAccountLogin(patron: V3PatronAccount, patronPassword: String) {
        if (isDuplicatePatron(patron)) {
            showAccountErrorDialog()
        } else {
            val newPatron = patron.copy(
                password = patronPassword,
                homeLibrary = retrieveHomeLibrary(patron.homeLibrary)
            )
            storageAddPatron(newPatron)
        }

        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Refreshed patrons go to storage without touching the loading indicator, since the refresh
     * shows none.
     */
    override fun handleSilentRefreshPatronList(patrons: List<V3PatronAccount>) {
        storageSilentRefreshPatronList(patrons)
    }

    /**
     * A failed refresh tells the user and removes the account with that barcode from storage.
     */
    override fun handleFailedSilentRefresh(barcode: String) {
        dialogStateHolder.showFailedUpdateAccountDialog(barcode)
        _storageState.value = StorageState.RemovePatronWithBarcode(barcode)
    }

    override fun handleAccountGetSummary(response: V3AccountSummaryJSON) {
        _v3AccountSummary.postValue(response)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * isAdditional appends the page to the current list, otherwise the page replaces it; for
     * example 50 shown plus 50 new gives 100. A null page adds nothing.
     */
    override fun handleAccountGetFinesFees(results: List<FinesFeesResult>?, isAdditional: Boolean) {
        val newResultList: MutableList<FinesFeesResult> = mutableListOf()
        if (isAdditional) {
            finesFeesResults.value?.let { newResultList.addAll(it) }
        }
        newResultList.addAll(results ?: emptyList())
        updateFinesFeesResults(newResultList)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Same append-or-replace rule as handleAccountGetFinesFees.
     */
    override fun handleAccountGetReadingHistory(results: List<V3ReadingHistoryResult>?, isAdditional: Boolean) {
        val newResultList: MutableList<V3ReadingHistoryResult> = mutableListOf()
        if (isAdditional) {
            readingHistoryResults.value?.let { newResultList.addAll(it) }
        }
        newResultList.addAll(results ?: emptyList())
        updateReadingHistoryResults(newResultList)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Same append-or-replace rule as handleAccountGetFinesFees.
     */
    override fun handleAccountGetHolds(results: List<V3MyHoldsResult>?, isAdditional: Boolean) {
        val newResultList: MutableList<V3MyHoldsResult> = mutableListOf()
        if (isAdditional) {
            myHoldsResults.value?.let { newResultList.addAll(it) }
        }
        newResultList.addAll(results ?: emptyList())
        updateMyHoldsResults(newResultList)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Same append-or-replace rule as handleAccountGetFinesFees.
     */
    override fun handleAccountGetCheckouts(results: List<V3MyCheckoutsResult>?, isAdditional: Boolean) {
        val newResultList: MutableList<V3MyCheckoutsResult> = mutableListOf()
        if (isAdditional) {
            myCheckoutsResults.value?.let { newResultList.addAll(it) }
        }
        newResultList.addAll(results ?: emptyList())
        updateMyCheckoutsResults(newResultList)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * The merge and the checkout guard are handled in addSelfCheckoutResponse.
     */
    override fun handleAccountSelfCheckout(response: V3AccountSelfCheckoutResponseData) {
        addSelfCheckoutResponse(response)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * After any hold change the holds are reloaded from offset 0, which also clears the selection.
     */
    override fun handleAccountHoldsSuspendItems() {
        getV3MyHolds()
        loadingStateHolder.hideLoadingIndicator()
    }
    override fun handleAccountHoldsUnSuspendItems() {
        getV3MyHolds()
        loadingStateHolder.hideLoadingIndicator()
    }
    override fun handleAccountHoldsModifyPickupLocation() {
        getV3MyHolds()
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Renewals reload checkouts from offset 0, clearing the checkout selection.
     */
    override fun handleAccountCheckoutsRenewItems() {
        getV3MyCheckouts()
        loadingStateHolder.hideLoadingIndicator()
    }

    override fun handleAccountCheckoutsRenewAllItems() {
        getV3MyCheckouts()
        loadingStateHolder.hideLoadingIndicator()
    }
    override fun handleAccountHoldsCancelItems() {
        getV3MyHolds()
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * Both outcomes mark topics as saved; only success can navigate back.
     */
    override fun handleAlertsRegisterSuccessful(navigateBackOnSave: Boolean) {
        deviceInfoStateHolder.setPreviouslySavedTopics(true)
        saveAlertTopicPreferencesSuccessful(navigateBackOnSave)
    }
    override fun handleAlertsRegisterFailed() {
        deviceInfoStateHolder.setPreviouslySavedTopics(true)
        saveAlertTopicPreferencesFailed()
    }
    override fun handleAlertsRetrieve(alerts: List<Alerts>?) {
        processRetrievedAlerts(alerts)
        loadingStateHolder.hideLoadingIndicator()
    }

    /**
     * configStateHolder decides whether a download is needed and calls getV3ConfigString if it is.
     */
    override fun handleConfigLastUpdated(
        response: V3ConfigLastUpdateResponse,
        forceDownloadConfig: Boolean
    ) {
        configStateHolder.handleConfigLastUpdated(response, forceDownloadConfig, ::getV3ConfigString)
    }

    @Throws(IOException::class)
    override fun handleConfigString(response: Response<ResponseBody>) {
        // Passes restartRetrofit for the holder to call while handling the new config.
        configStateHolder.handleConfigString(response, networkManager::restartRetrofit)
    }
    /**
     * Lets screens move the config flow; reaching DownloadConfiguration starts a last-updated
     * check through init.
     */
    fun setConfigState(state: ConfigState) {
        configStateHolder.setConfigState(state)
    }
    // endregion

    // region NETWORK CALLS
    private fun networkRequest(networkRequest: NetworkRequest, isAdditionalRequest: Boolean = false, isCoreRequest: Boolean = false) {
        // launch returns at once; all requests share viewModelScope, so pending ones are cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            networkCaller.request(networkRequest, isAdditionalRequest, isCoreRequest)
        }
    }

    /**
     * A blank function name or args falls back to the URL and post parameters of the last network
     * call.
     */
    private fun requestV3ErrorLogEntry(networkCallParameters: NetworkCallParameters, functionName: String, functionArgs: String, errorStackString: String = "", highPriority: Int = 0) {

        val request = V3ErrorLogPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3ErrorLogRequestParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID,
                deviceName = deviceInfoStateHolder.deviceInfo.deviceName,
                deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel,
                deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS,
                deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion,
                deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion,
                httpStatusCode = networkCallParameters.httpCode,
                wsUrl = if (functionName.isNotBlank()) functionName else networkCallParameters.wsUrl,
                postParamsString = if (functionArgs.isNotBlank()) functionArgs else networkCallParameters.postParams,
                responseString = networkCallParameters.responseString,
                errorStackString = errorStackString,
                isTimeoutError = 0,
                isHighPriority = highPriority
            )
        )
        Log.i("Sam", "requestV3ErrorLogEntry request: $request")
        networkRequest(NetworkRequest.SilentErrorLogReport(request))
    }

    fun checkoutWithBarcode(barcode: String, context: Context) {
        // This guard drops any barcode scanned while a checkout is still pending. The flag is
        // cleared by the paths in addSelfCheckoutResponse, by dismissing an error dialog or by a failed call.
        if (_checkoutInProgress) {
            return
        }
        // With no selected account it returns before the guard is set, so nothing stays blocked.
        val account = accountStateHolder.selectedAccount ?: return
        Log.i("checkoutWithBarcode", barcode)
        loadingStateHolder.showLoadingIndicator()
        _checkoutInProgress = true

        // A barcode already in this session's results is not sent again: a past success shows the
        // already-checked-out message, a past failure repeats its error.
        val previousResults = selfCheckoutResults.value
        if (!previousResults.isNullOrEmpty()) {
            val matchingResult = previousResults.firstOrNull {
                it.itemInformation?.barcode == barcode
            }
            if (matchingResult != null) {
                val errorMessage = if (matchingResult.success.getBoolean())
                    context.getString(R.string.checked_out_error)
                else
                    matchingResult.errorMessage.orEmpty()
                Log.e("checkoutWithBarcode", "Error: $errorMessage")
                loadingStateHolder.hideLoadingIndicator()
                // On this path the dialog's dismiss callback is what clears the guard.
                dialogStateHolder.showSelfCheckoutErrorDialog(errorMessage) { _checkoutInProgress = false }
                return
            }
        }

        val accountRequest = account.toV3AccountRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
            barcodeData = barcode
        )
        // The result arrives in handleAccountSelfCheckout; a failure reaches
        // handleFailedNetworkCall, which clears the guard.
        networkRequest(NetworkRequest.AccountSelfCheckout(accountRequest))
    }

    fun searchCatalogByISBN(isbn: String) {
        // Leaves the scan screen before the search starts.
        if (navigationManager.currentPage.value.route == "scanISBN") {
            navigateByRoute("back")
        }
        val catalogSearchRequest = V3CatalogSearchPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3CatalogSearchPOSTRequestParameters(
                isbn = isbn
            )
        )

        loadingStateHolder.showLoadingIndicator()
        networkRequest(NetworkRequest.CatalogSearchISBN(catalogSearchRequest))
        // Logged with an empty screen name and the ISBN as href.
        requestV3LogEntry(
            "",
            listOf(
                V3LogButtonClickParameters(
                    label = "Scan ISBN",
                    context = "Scan ISBN",
                    href = isbn
                )
            )
        )
    }

    /**
     * Errors go to the error log level, everything else to info, as one line of function, action
     * and message.
     */
    fun logMessage(isError: Boolean = false, tag:String = "ViewModel", function: String = "", action: String = "",  message: String = "") {
        if(isError) {
            Log.e(tag, "$function $action $message")
        } else {
            Log.i(tag, "$function $action $message")
        }
    }

    /**
     * The first choice opens the ISBN camera, the second the manual entry dialog.
     */
    fun showScanISBNChoiceDialog() {
        dialogStateHolder.showScanISBNChoiceDialog(
            {setCameraState(CameraState.InitializeISBN)},
            { showScanISBNSearchDialog() }
        )
    }

    fun showSelfCheckoutBarcodeInputDialog(context: Context) {
        dialogStateHolder.showSelfCheckoutBarcodeInputDialog(
            { barcode ->
                checkoutWithBarcode(barcode, context)
            }
        )
    }

    fun showScanISBNSearchDialog() {
        dialogStateHolder.showScanISBNSearchDialog { isbn ->
            searchCatalogByISBN(isbn)
        }
    }

    fun showScanISBNCameraDeniedDialog(
        openSettings: () -> Unit,
    ) {
        dialogStateHolder.showScanISBNCameraDeniedDialog(
            openSettings
        )
    }

    fun openCameraSettings(context: Context) {
        // Opens this app's details page in system settings; the result comes back through the
        // launcher given to preparePermissionsSettingsContract.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        permissionsSettingsContract.launch(intent)
    }

    // region SELF CHECKOUT REGION

    fun checkISBNCamera() {
        setCameraState(CameraState.InitializeISBN)
    }

    /**
     * Merges one result into the session list by barcode: a new barcode is added; an earlier
     * success is kept and nothing is added; an earlier failure gets the new result added only if
     * it succeeded. For example a failure then a success leaves two entries for that barcode.
     */
    private fun addSelfCheckoutResponse(checkoutResponse: V3AccountSelfCheckoutResponseData) {
        val newResultList: MutableList<V3AccountSelfCheckoutResponseData> = mutableListOf()
        _selfCheckoutResults.value?.let { newResultList.addAll(it) }
        val existingResult = newResultList.firstOrNull { it.itemInformation?.barcode == checkoutResponse.itemInformation?.barcode }
        val errorMessageToSet: String? =
            if (existingResult != null) {
                if (existingResult.success.getBoolean()) {
                        null // The item has already been checked out successfully - don't set in the error message
                } else {
                    if (checkoutResponse.success.getBoolean()) {
                        newResultList.add(checkoutResponse)
                        null
                    } else
                        checkoutResponse.errorMessage.orEmpty()
                }
            } else {
                newResultList.add(checkoutResponse)
                if (checkoutResponse.success.getBoolean()) null else checkoutResponse.errorMessage.orEmpty()
            }
        // Without an error the guard clears at once; with one it clears when the dialog is
        // dismissed.
        if (errorMessageToSet != null ) {
            dialogStateHolder.showSelfCheckoutErrorDialog(errorMessageToSet) { _checkoutInProgress = false }
        } else {
            _checkoutInProgress = false
        }
        _selfCheckoutResults.postValue(newResultList)
        // Every response is logged, including ones not added to the list.
        requestV3LogEntry(
            "",
            listOf(
                V3LogSelfCheckoutParameters(
                    success = checkoutResponse.success ?: 0,
                    itemId = "${checkoutResponse.itemInformation?.barcode}",
                    homeLibrary = "${accountStateHolder.selectedAccount?.homeLibrary}"
                )
            )
        )
    }

    // endregion

    // region V3 ALERT INFORMATION
    private fun processRetrievedAlerts(scheduledAlerts: List<Alerts>?) {
        // A null list is published as empty for the storage observer.
        _storageState.value = StorageState.ProcessAlerts(scheduledAlerts ?: emptyList())
    }

    /**
     * One alert shows a single dialog; several are chained so each dismissal shows the next.
     */
    fun displayScheduledAlerts(scheduledAlerts: List<Alerts>?, context: Context) {
        if (scheduledAlerts.isNullOrEmpty()) {
            // Nothing to display when there are no scheduled alerts
        } else if (scheduledAlerts.size == 1) {
            showScheduledAlertDialog(
                titleText = scheduledAlerts.first().title
                    ?: "",
                bodyText = scheduledAlerts.first().message
                    ?: "",
                urlString = scheduledAlerts.first().url
                    ?: "",
                context = context
            )
        } else if (scheduledAlerts.size > 1) {
            chainScheduledAlerts(
                alertIndex = 0,
                scheduledAlerts = scheduledAlerts,
                context = context
            )
        }
    }

    private fun chainScheduledAlerts(
        alertIndex: Int,
        scheduledAlerts: List<Alerts>,
        context: Context
    ) {
        // Past the last index the chain ends by dismissing the dialog; with 3 alerts, indexes 0, 1
        // and 2 show and index 3 dismisses.
        if (alertIndex <= scheduledAlerts.lastIndex) {
            showScheduledAlertDialog(
                titleText = scheduledAlerts[alertIndex].title
                    ?: "",
                bodyText = scheduledAlerts[alertIndex].message
                    ?: "",
                urlString = scheduledAlerts[alertIndex].url
                    ?: "",
                context = context,
                onDismiss = {
                    chainScheduledAlerts(alertIndex.plus(1), scheduledAlerts, context)
                }
            )
        } else {
            dialogStateHolder.dismissDialog()
        }
    }


    private fun saveAlertTopicPreferencesSuccessful(navigateBackOnSave: Boolean) {
        dialogStateHolder.saveAlertTopicPreferencesSuccessful {
            if (navigateBackOnSave) {
                navigateByRoute("back")
            }
        }
    }
    private fun saveAlertTopicPreferencesFailed() {
        dialogStateHolder.saveAlertTopicPreferencesFailed()
    }

    // endregion

    // region BRANCHES

    fun displaySortByClosest(): Boolean {
        // A missing setting counts as the getBoolean result for null.
        val sortByClosest = configStateHolder.config.libraryConfiguration?.screenConfig?.libraryInformation?.displaySortClosest
        return sortByClosest.getBoolean()
    }

    /**
     * When appcode and libcode differ, only branches with the current libcode are offered.
     */
    private fun showBranchesSelectDialog(context: Context) {
        val items =
            if (configStateHolder.appcode != configStateHolder.libcode) {
                config.branches.filter { branch ->
                    branch.libcode == configStateHolder.libcode
                }
            } else {
                config.branches
            }
        dialogStateHolder.showBranchesSelectDialog(items) { branch -> showBranchContactOptionsDialog(branch, context) }
    }
    private fun showBranchContactOptionsDialog(branch: Branch, context: Context) {
        dialogStateHolder.showBranchContactOptionsDialog(
            branch,
            { selectedBranch -> showCallOptionsForBranches(listOf(selectedBranch), context)},
            { selectedBranch -> showEmailOptionsForBranches(listOf(selectedBranch), context)},
            { action -> handleCustomActionClick(action, context)}
        )
    }

    private fun showCallOptionsForBranches(branches: List<Branch>, context: Context) {
        val actionList: MutableList<SelectorArguments> = mutableListOf()
        branches.forEach { branch ->
            branch.phones?.forEach { phone ->
                actionList.add(
                    SelectorArguments(
                        name = phone.displayName,
                        type = "call",
                        value = phone.data
                    )
                )
            }
            // A non-blank extension is added after a comma; for example primary phone 5550100 with
            // extension 12 gives 5550100,12.
            val extensionExtra = if (!branch.primaryPhoneExtension.isNullOrBlank()) ",".plus(branch.primaryPhoneExtension) else ""
            // The branch's primary phone is added after its listed phones for every branch.
            actionList.add(
                SelectorArguments(
                    name = branch.name.toString(),
                    type = "call",
                    value = branch.primaryPhone.plus(extensionExtra)
                )
            )
        }
        // A single option is acted on directly without a chooser dialog.
        if (actionList.size == 1) {
            handleCustomActionClick(actionList.first(), context)
        } else {
            dialogStateHolder.showBranchOptionsDialog("call", actionList) { args -> handleCustomActionClick(args, context) }
        }
    }

    private fun showEmailOptionsForBranches(branches: List<Branch>, context: Context) {
        val actionList: MutableList<SelectorArguments> = mutableListOf()
        branches.forEach { branch ->
            branch.emails?.forEach { email ->
                actionList.add(
                    SelectorArguments(
                        name = email.displayName,
                        type = "email",
                        value = email.data
                    )
                )
            }
            actionList.add(
                SelectorArguments(
                    name = branch.name.toString(),
                    type = "email",
                    value = branch.primaryEmail
                )
            )
        }
        if (actionList.size == 1) {
            handleCustomActionClick(actionList.first(), context)
        } else {
            dialogStateHolder.showBranchOptionsDialog("email", actionList) { args -> handleCustomActionClick(args, context) }
        }
    }

    private fun showDirectionsOptionsForBranches(branches: List<Branch>, context: Context) {
        val actionList: MutableList<SelectorArguments> = mutableListOf()
        // Only non-blank parts are joined; a branch with no address parts is left out.
        branches.forEach { branch ->
            val address = StringBuilder().apply {
                appendNonBlank(value = branch.address1, suffix = ", ")
                appendNonBlank(value = branch.address2, suffix = ", ")
                appendNonBlank(value = branch.city, suffix = ", ")
                appendNonBlank(value = branch.state, suffix = ", ")
                appendNonBlank(value = branch.zip, suffix = ", ")
                appendNonBlank(value = branch.country)
            }.toString()

            if (address.isNotBlank()) {
                actionList.add(
                    SelectorArguments(
                        name = branch.name,
                        type = "directions",
                        value = address
                    )
                )
            }
        }
        if (actionList.size == 1) {
            handleCustomActionClick(actionList.first(), context)
        } else {
            dialogStateHolder.showBranchOptionsDialog("directions", actionList) { args ->
                handleCustomActionClick(arguments = args, context = context)
            }
        }
    }
    // endregion

    // region CUSTOM ACTIONS
    fun handleCustomButtonClick(
        selectorType: String?,
        arguments: SelectorArguments?,
        context: Context
    ) {
        // Selector types not listed, including null, do nothing.
        when (selectorType) {
            "SCREEN" -> handleCustomScreenClick(arguments?.destination)
            "ACTION" -> handleCustomActionClick(arguments, context)
            "DIALOG" -> TODO()
        }
    }

    private fun handleCustomScreenClick(destination: String?) {
        destination?.let {
            navigateByRoute(destination)
        }
    }

    private fun handleCustomActionClick(arguments: SelectorArguments?, context: Context) {

        // Same libcode filter as showBranchesSelectDialog.
        val branches =
            if (configStateHolder.appcode != configStateHolder.libcode) {
                config.branches.filter { branch ->
                    branch.libcode == configStateHolder.libcode
                }
            } else {
                config.branches
            }
        val actionType = arguments?.type
        // Nothing happens without arguments or a type, and types not listed below do nothing.
        if (arguments != null && actionType != null) {
            when (actionType) {
                "sms" -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // The prefix, or empty, becomes the message body.
                    intent.data = Uri.parse("smsto:".plus(arguments.value))
                    intent.putExtra("sms_body", arguments.prefix ?: "")
                    ContextCompat.startActivity(context, intent, null)
                }
                "call" -> {
                    // An empty number shows call options for all the branches instead of dialing.
                    if (arguments.value.isNullOrEmpty()) {
                        showCallOptionsForBranches(branches, context)
                    } else {
                        // Dashes are stripped; ACTION_DIAL only fills in the dialer, so no call
                        // permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${arguments.value?.replace("-", "")}"))
                        ContextCompat.startActivity(context, intent, null)
                    }
                }
                "website" -> {
                    // Goes through openBrowser, so the URL is checked and the click logged.
                    arguments.value?.let { openBrowser(it, context) }
                }
                "chat" -> {
                    arguments.value?.let { openBrowser(it, context) }
                }
                "email" -> {
                    if (arguments.value.isNullOrEmpty()) {
                        showEmailOptionsForBranches(branches, context)
                    } else {
                        // mailto with no address plus EXTRA_EMAIL; the chooser lets the user pick
                        // a client, and a failure shows a toast and is logged.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(arguments.value))
                        intent.putExtra(Intent.EXTRA_SUBJECT, arguments.subject ?: "")
                        intent.putExtra(Intent.EXTRA_TEXT, arguments.message ?: "")
                        try {
                            ContextCompat.startActivity(context, Intent.createChooser(intent, context.getString(R.string.choose_email_client)), null)
                        } catch (e: Exception) {
                            // Show a toast message
                            Toast.makeText(context, context.getString(R.string.something_went_wrong_with_email_client), Toast.LENGTH_SHORT).show()
                            requestV3ErrorLogEntry(networkManager.networkCallParameters, "handleCustomActionClick", "email", errorStackString = e.stackTraceToString(), highPriority = 0)
                        }
                    }
                }
                "contact" -> {
                    // With no branches nothing is shown.
                    if (branches.size == 1) {
                        showBranchContactOptionsDialog(branches.first(), context)
                    } else if (branches.size > 1) {
                        showBranchesSelectDialog(context)
                    }
                }
                "directions" -> {
                    if (arguments.value.isNullOrEmpty()) {
                        showDirectionsOptionsForBranches(branches, context)
                    } else {
                            // The address is URL-encoded into a maps search query, and the intent
                            // is pinned to the Maps app package.
                            val gmmIntentUri = Uri.parse(
                                "https://www.google.com/maps/search/?api=1&query=${Uri.encode(arguments.value)}"
                            )
                            val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                            intent.setPackage("com.google.android.apps.maps")
                            ContextCompat.startActivity(context, intent, null)
                    }
                }
            }
        }
    }


    // endregion

    // region SCHEDULED ALERT NOTIFICATIONS
    private fun showScheduledAlertDialog(titleText: String, bodyText: String, urlString: String, context: Context, onDismiss: () -> Unit = {}) {
        // The URL action goes through openBrowser, which opens or rejects the URL.
        dialogStateHolder.showScheduledAlertDialog(titleText, bodyText, urlString, {openBrowser(urlString, context)}, onDismiss)
    }
    // endregion

    // region LOCATION SERVICES
    fun showLocationDisabledDialog(openSettings: () -> Unit) {
        dialogStateHolder.showLocationDisabledDialog(
            openSettings
        )
    }

    fun showLocationPermissionDialog(openSettings: () -> Unit) {
        dialogStateHolder.showLocationPermissionDialog(
            openSettings
        )

    }

    // endregion

    // region GENERIC DIALOG!

    fun showNoNFCCapabilityDialog() {
        dialogStateHolder.showNoNFCCapabilityDialog()
    }

    fun showNFCNotEnabledDialog(openSettings: () -> Unit) {
        dialogStateHolder.showNFCNotEnabledDialog(
            openSettings,
            { dismissNFCNotEnableDialog() }
        )
    }

    fun navigateToRFIDSelfCheckoutScreen() {}

    private fun dismissNFCNotEnableDialog() {
        dialogStateHolder.dismissDialog()
        // Clears the flag so this dialog is not offered again.
        shouldDisplayNFCDisabledDialog = false
    }

    private fun showAccountErrorDialog() {
        dialogStateHolder.showAccountErrorDialog()
    }

    /**
     * backOnDismiss navigates back only when the dialog is dismissed.
     */
    override fun showNetworkDialog(titleRes: Int?, titleExtra: String?, bodyRes: Int?, bodyExtra: String?, backOnDismiss: Boolean) {
        dialogStateHolder.showNetworkDialog(titleRes, titleExtra, bodyRes, bodyExtra) {
            if (backOnDismiss) {
                navigateByRoute("back")
            }
        }
    }

    /**
     * Also hides loading, so a dialog dismissed while a request runs leaves no spinner.
     */
    fun dismissDialog() {
        loadingStateHolder.hideLoadingIndicator()
        dialogStateHolder.dismissDialog()
    }

    // endregion

    // region CREATION HANDLERS!
    private fun getV3EventSearchResults(searchParamsMap: HashMap<String, List<String>>) {

        // Only the first query value is used.
        val query = searchParamsMap["query"]?.first() ?: ""
        val branchNameFilters = searchParamsMap["categories"] ?: emptyList()
        val locationFilters = searchParamsMap["locations"] ?: emptyList()
        val ageFilters = searchParamsMap["ages"] ?: emptyList()
        // The search is logged before the request starts.
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogEventSearchParameters(
                    query = query,
                    categories = branchNameFilters,
                    locations = locationFilters,
                    ages = ageFilters
                )
            )
        )

        // Calls the network manager directly rather than through networkCaller, so failures go
        // through the catch below.
        viewModelScope.launch(Dispatchers.IO) {

            try {
                loadingStateHolder.showLoadingIndicator()
                // Flag keys count as true for any first value other than "false" and as false when
                // missing; the first page is 100 results from offset 0.
                val eventSearchRequest = V3EventPOSTRequest(
                    appcode = configStateHolder.appcode,
                    libcode = configStateHolder.libcode,
                    parameters = V3EventParameters(
                        query = searchParamsMap["query"]?.first() ?: "",
                        maxResults = 100,
                        offset = 0,
                        branchNameFilters = searchParamsMap["categories"] ?: emptyList(),
                        eventAgeFilters = searchParamsMap["ages"] ?: emptyList(),
                        branchLocationFilters = searchParamsMap["locations"] ?: emptyList(),
                        isFeatured = (searchParamsMap["is_featured"]?.firstOrNull() ?: "false") != "false",
                        allowsSignup = (searchParamsMap["allows_signup"]?.firstOrNull() ?: "false") != "false",
                        hasWaitlist = (searchParamsMap["has_waitlist"]?.firstOrNull() ?: "false") != "false",
                        isVirtual = (searchParamsMap["is_virtual"]?.firstOrNull() ?: "false") != "false"
                    )
                )

                val eventSearchResponse = networkManager.getV3EventSearchResults(eventSearchRequest)
                val eventSearchResults = eventSearchResponse.responseData?.events
                // Results are posted even when empty or null.
                _eventSearchResults.postValue(eventSearchResults)

                 if (eventSearchResults.isNullOrEmpty()) {
                     // When every value is blank, meaning just an empty query, there are no events
                     // at all and the dialog goes back; otherwise the filters matched nothing.
                     if (searchParamsMap.values.all { values -> values.all { it == "" } }) {
                         dialogStateHolder.showNoEventsDialog { navigateByRoute("back") }
                     } else {
                         dialogStateHolder.showEventsNoResultsDialog()
                     }
                 } else {
                     // Saves this page size for allowAdditionalEventResults and flags the list to
                     // reload once.
                     lastEventResultsCount = eventSearchResults.size
                     reloadEventResultList.value = true
                 }

                loadingStateHolder.hideLoadingIndicator()
            } catch (e: Exception) {
                Log.e("getV3EventSearchResults", e.toString())
                handleFailedNetworkCall(e)
            }
        }
    }

    private var reloadEventResultList: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read-once, like the account reload checks.
     */
    fun shouldReloadEventResults() : Boolean {
        return if (reloadEventResultList.value) {
            reloadEventResultList.value = false
            true
        } else false
    }
    /**
     * Posting null puts params and results back to the not-searched state.
     */
    fun eventResultsReset() {
        filterStateHolder.filterCounter.value = 0
        _eventParams.postValue(null)
        _eventSearchResults.postValue(null)
    }

    private fun allowAdditionalEventResults() : Boolean {
        // Blocks paging when the shown count plus the first page size passes 1000; for example 950
        // shown and a first page of 100 gives 1050, so no more pages.
        return if ((_eventSearchResults.value?.size ?: 0) + lastEventResultsCount > 1000) {
            // No further pagination once more than 1000 results would be reached
            return false
        } else true
    }

    fun getAdditionalV3EventResults() {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                // Reuses the last posted filters; the offset is the number of results already
                // shown.
                val searchParamsMap: HashMap<String,List<String>> = _eventParams.value ?: hashMapOf()
                if (!allowAdditionalEventResults()) {
                    return@launch
                }

                loadingStateHolder.showLoadingIndicator()
                val eventSearchRequest = V3EventPOSTRequest(
                    appcode = configStateHolder.appcode,
                    libcode = configStateHolder.libcode,
                    parameters = V3EventParameters(
                        query = searchParamsMap["query"]?.first() ?: "",
                        maxResults = 100,
                        offset = _eventSearchResults.value?.size ?: 0,
                        branchNameFilters = searchParamsMap["categories"] ?: emptyList(),
                        eventAgeFilters = searchParamsMap["ages"] ?: emptyList(),
                        branchLocationFilters = searchParamsMap["locations"] ?: emptyList(),
                        isFeatured = (searchParamsMap["is_featured"]?.firstOrNull() ?: "false") != "false",
                        allowsSignup = (searchParamsMap["allows_signup"]?.firstOrNull() ?: "false") != "false",
                        hasWaitlist = (searchParamsMap["has_waitlist"]?.firstOrNull() ?: "false") != "false",
                        isVirtual = (searchParamsMap["is_virtual"]?.firstOrNull() ?: "false") != "false"
                    )
                )
                val eventSearchResponse =
                    networkManager.getV3EventSearchResults(eventSearchRequest)
                val eventSearchResults = eventSearchResponse.responseData?.events
                // An empty page leaves the list as it is.
                if (!eventSearchResults.isNullOrEmpty()) {
                    val newResultList: MutableList<V3EventSearchResult> = mutableListOf()
                    _eventSearchResults.value?.let { newResultList.addAll(it) }
                    newResultList.addAll(eventSearchResults)
                    _eventSearchResults.postValue(newResultList)
                }
                loadingStateHolder.hideLoadingIndicator()
            } catch (e: Exception) {
                Log.e("additionalEventResults", e.toString())
                handleFailedNetworkCall(e)
            }
        }
    }

    /**
     * Nothing happens without a selected account; the result arrives in handleAccountGetSummary.
     */
    private fun fetchV3AccountSummary() {
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            loadingStateHolder.showLoadingIndicator()
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID
            )
            networkRequest(NetworkRequest.AccountGetSummary(accountRequest))
        }
    }

    /**
     * offset above 0 marks the request as additional so the handler appends; the getAdditional
     * methods pass the current list size as offset.
     */
    fun getV3FinesFees(offset: Int = 0) {
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            loadingStateHolder.showLoadingIndicator()
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                offset = offset
            )
            networkRequest(
                NetworkRequest.AccountGetFinesFees(accountRequest),
                isAdditionalRequest = offset > 0
            )
        }
    }

    fun getAdditionalFinesFeesResults() {
        getV3FinesFees(finesFeesResults.value?.size ?: 0)
    }

    fun getV3ReadingHistory(offset: Int = 0) {
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            loadingStateHolder.showLoadingIndicator()
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                offset = offset
            )
            networkRequest(
                NetworkRequest.AccountGetReadingHistory(accountRequest),
                isAdditionalRequest = offset > 0
            )
        }
    }

    fun getAdditionalV3ReadingHistoryResults() {
        getV3ReadingHistory(readingHistoryResults.value?.size ?: 0)
    }

    fun getV3MyHolds(offset: Int = 0) {
        // A fresh load clears the selection and the list first, which also sets the reload flag
        // for the empty list.
        if (offset == 0) {
            resetSelectedHolds()
            updateMyHoldsResults(mutableListOf())
        }
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            loadingStateHolder.showLoadingIndicator()
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                offset = offset
            )
            networkRequest(
                NetworkRequest.AccountGetHolds(accountRequest),
                isAdditionalRequest = offset > 0
            )
        }
    }

    fun getAdditionalV3MyHoldsResults() {
        getV3MyHolds(myHoldsResults.value?.size ?: 0)
    }

    /**
     * Same fresh-load reset as getV3MyHolds, for checkouts.
     */
    fun getV3MyCheckouts(offset: Int = 0) {
        if (offset == 0) {
            resetSelectedCheckouts()
            updateMyCheckoutsResults(mutableListOf())
        }
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            loadingStateHolder.showLoadingIndicator()
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                offset = offset
            )
            networkRequest(
                NetworkRequest.AccountGetCheckouts(accountRequest),
                isAdditionalRequest = offset > 0
            )
        }
    }

    fun getAdditionalV3MyCheckouts() {
        getV3MyCheckouts(myCheckoutsResults.value?.size ?: 0)
    }

    /**
     * The dialog is dismissed first; the request needs a selected account, but the button-click
     * log entry is sent either way.
     */
    private fun requestV3MyHoldsSuspendItem(recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                offset = 0
            )
            Log.i("Tobias", "requestV3MyHoldsSuspendItem request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountHoldsSuspendItems(accountRequest))
            requestV3LogEntry(
                "",
                listOf(
                    V3LogManageAccountParameters(isSuspend = 1)
                )
            )
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Suspend Holds(s)",
                    context = "Suspend Holds(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isSuspend = 1)
            )
        )
    }

    /**
     * The dates are passed on as the date dialog gave them.
     */
    private fun requestV3MyHoldsSuspendItemWithDate(startDate: String, endDate: String, recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                offset = 0
            )
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountHoldsSuspendItemsWithDate(accountRequest, startDate, endDate))
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Suspend Holds(s)",
                    context = "Suspend Holds(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isSuspend = 1)
            )
        )
    }

    private fun requestV3MyHoldsUnSuspendItems(recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                offset = 0
            )
            Log.i("Tobias", "requestV3MyHoldsUnSuspendItems request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountHoldsUnSuspendItems(accountRequest))

        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Un-Suspend Holds(s)",
                    context = "Un-Suspend Holds(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isUnsuspend = 1)
            )
        )
    }

    /**
     * pickupLocation is the value chosen in the modify-pickup dialog.
     */
    private fun requestV3MyHoldsModifyPickupLocation(pickupLocation: String, recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                pickupLocationNumber = pickupLocation,
                offset = 0
            )
            Log.i("Tobias", "requestV3MyHoldsModifyPickupLocation request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountHoldsModifyPickupLocation(accountRequest))
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Modify Holds(s)",
                    context = "Modify Holds(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isModify = 1)
            )
        )
    }

    private fun requestV3MyCheckoutsRenewItems(recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                offset = 0
            )
            Log.i("Tobias", "requestV3MyCheckoutsRenewItems request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountCheckoutsRenewItems(accountRequest))
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Renew Item(s)",
                    context = "Renew Item(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isRenewal = 1)
            )
        )
    }

    /**
     * Sends an empty record ID list with the renew-all request.
     */
    private fun requestV3MyCheckoutsRenewAllItems() {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = emptyList(),
                offset = 0
            )
            Log.i("Tobias", "requestV3MyCheckoutsRenewAllItems request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountCheckoutsRenewAllItems(accountRequest))
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Renew All",
                    context = "Renew All",
                    href = ""
                ),
                V3LogManageAccountParameters(isRenewal = 1)
            )
        )
    }

    private fun requestV3MyHoldsCancelItems(recordIds: List<String>) {
        dialogStateHolder.dismissDialog()
        accountStateHolder.selectedAccount?.let { selectedPatron ->
            val accountRequest = selectedPatron.toV3AccountRequest(
                appcode = configStateHolder.appcode,
                libcode = configStateHolder.libcode,
                deviceId = deviceInfoStateHolder.deviceInfo.deviceID,
                recordIds = recordIds,
                offset = 0
            )
            Log.i("Tobias", "requestV3MyHoldsCancelItems request")
            loadingStateHolder.showLoadingIndicator()
            networkRequest(NetworkRequest.AccountHoldsCancelItems(accountRequest))
        }
        requestV3LogEntry(
            navigationManager.currentPage.value.loggingIdentifier,
            listOf(
                V3LogButtonClickParameters(
                    label = "Cancel Hold(s)",
                    context = "Cancel Hold(s)",
                    href = recordIds.joinToString()
                ),
                V3LogManageAccountParameters(isCancel = 1)
            )
        )
    }

    /**
     * Silent requests skip the loading indicator; navigateBackOnSave travels with the request back
     * to handleAlertsRegisterSuccessful.
     */
    fun requestV3AlertsRegister(isSilentRequest: Boolean, navigateBackOnSave: Boolean) {
        val alertRegisterRequest = V3AlertsRegisterPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3AlertsRequestParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID,
                deviceName = deviceInfoStateHolder.deviceInfo.deviceName,
                deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel,
                deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS,
                deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion,
                deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion,
                firebaseToken = deviceInfoStateHolder.deviceInfo.firebaseToken,
                topicIds = deviceInfoStateHolder.deviceInfo.topicIds
            )
        )
        Log.i("Tobias", "requestV3AlertsRegister request: $alertRegisterRequest")
        Log.i("TobiasAlerts", "requestV3AlertsRegister")
        println("AlertTopic requestV3AlertsRegister deviceInfo.topicIds: ${deviceInfoStateHolder.deviceInfo.topicIds}")
        if (!isSilentRequest) {
            loadingStateHolder.showLoadingIndicator()
        }
        networkRequest(NetworkRequest.AlertsRegister(alertRegisterRequest, isSilentRequest, navigateBackOnSave))
    }

    /**
     * The result arrives in handleAlertsRetrieve, which passes the alerts to storage.
     */
    fun requestV3AlertsRetrieve() {
        val alertRetrieveRequest = V3AlertsRetrievePOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3AlertsRetrieveParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID
            )
        )
        Log.i("Tobias", "requestV3AlertsRetrieve request: $alertRetrieveRequest")
        networkRequest(NetworkRequest.AlertsRetrieve(alertRetrieveRequest))
    }

    /**
     * Keeps one object of each known type from logObjects; a later object of the same type
     * replaces an earlier one and unknown types are ignored.
     */
    fun requestV3LogEntry(screenName: String, logObjects: List<Any>) {

        var requestParams: V3LogRequestItemParameters? = null
        var buttonClickParams: V3LogButtonClickParameters? = null
        var catalogSearchParams: V3LogCatalogSearchParameters? = null
        var eventsSearchParams: V3LogEventSearchParameters? = null
        var addAccountParams: V3LogAddAccountParameters? = null
        var manageAccountParams: V3LogManageAccountParameters? = null
        var selfCheckoutParams: V3LogSelfCheckoutParameters? = null

        logObjects.forEach { parameter ->
            when (parameter) {
                is V3LogRequestItemParameters -> { requestParams = parameter }
                is V3LogButtonClickParameters -> { buttonClickParams = parameter }
                is V3LogCatalogSearchParameters -> { catalogSearchParams = parameter }
                is V3LogEventSearchParameters -> { eventsSearchParams = parameter }
                is V3LogAddAccountParameters -> { addAccountParams = parameter }
                is V3LogManageAccountParameters -> { manageAccountParams = parameter }
                is V3LogSelfCheckoutParameters -> { selfCheckoutParams = parameter }
            }
        }

        // Types not present in logObjects are sent as null.
        val logRequest = V3LogPOSTRequest(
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
                    requestItem = requestParams,
                    buttonClick = buttonClickParams,
                    catalogSearch = catalogSearchParams,
                    eventSearch = eventsSearchParams,
                    addAccount = addAccountParams,
                    manageAccount = manageAccountParams,
                    selfCheckout = selfCheckoutParams
                )
            )
        )

        Log.i("Sam", "requestV3LogEntry request: $logRequest")
        networkRequest(NetworkRequest.SilentLogReport(logRequest))
    }

    /**
     * Uses the current page identifier where a URL would go; no network call details are attached.
     */
    fun sendErrorLog(errorStackString: String) {
        val request = V3ErrorLogPOSTRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode,
            parameters = V3ErrorLogRequestParameters(
                deviceID = deviceInfoStateHolder.deviceInfo.deviceID,
                deviceName = deviceInfoStateHolder.deviceInfo.deviceName,
                deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel,
                deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS,
                deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion,
                deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion,
                httpStatusCode = 0,
                wsUrl = navigationManager.currentPage.value.loggingIdentifier,
                postParamsString = "",
                responseString = "",
                errorStackString = errorStackString,
                isTimeoutError = 0,
                isHighPriority = 0
            )
        )
        networkRequest(NetworkRequest.SilentErrorLogReport(request))
    }

    /**
     * forceDownloadConfig travels in the request and comes back in handleConfigLastUpdated;
     * isCoreRequest is passed on to the caller.
     */
    private fun getConfigLastUpdated(forceDownloadConfig: Boolean) {
        val lastUpdatedRequest = V3CoreRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode
        )
        networkRequest(NetworkRequest.ConfigLastUpdated(lastUpdatedRequest, forceDownloadConfig), isCoreRequest = true)
    }
    /**
     * Called from configStateHolder when a download is needed; the result arrives in
     * handleConfigString.
     */
    private fun getV3ConfigString() {
        val jsonRequest = V3CoreRequest(
            appcode = configStateHolder.appcode,
            libcode = configStateHolder.libcode
        )
        networkRequest(NetworkRequest.ConfigJSONString(jsonRequest), isCoreRequest = true)
    }

    /**
     * Emits the current topic and acknowledged topic IDs for the storage observer to save.
     */
    fun storageSaveAlertTopicPreferences() {
        _storageState.value = StorageState.SaveAlertTopicPreferences(
            deviceInfoStateHolder.deviceInfo.topicIds,
            deviceInfoStateHolder.deviceInfo.acknowledgedTopicIds
        )
    }

    /**
     * Same as requestV3LogEntry with the current page as the screen name.
     */
    fun requestV3LogEntryBaseScreenName(logObjects: List<Any>) {
        requestV3LogEntry(navigationManager.currentPage.value.loggingIdentifier, logObjects)
    }

    /**
     * On any error the form is posted as null and the error is logged under loadHtmlForm.
     */
    fun loadMobileCardForm() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val mobileCardFormRequest = MobileCardFormPOSTRequest(
                    appcode = configStateHolder.appcode,
                    libcode = configStateHolder.libcode
                )
                val mobileCardFormResponse = networkManager.requestMobileCardForm(mobileCardFormRequest)
                _mobileCardForm.postValue(mobileCardFormResponse)
            } catch (e: java.lang.Exception) {
                _mobileCardForm.postValue(null)
                Log.e("Error", "Something went wrong. Please try again")
                requestV3ErrorLogEntry(
                    networkManager.networkCallParameters,
                    "loadHtmlForm",
                    "",
                    errorStackString = e.stackTraceToString(),
                    0)
            }
        }
    }
    // endregion
}
