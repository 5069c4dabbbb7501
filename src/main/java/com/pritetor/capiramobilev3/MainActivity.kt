package com.pritetor.capiramobilev3

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.base.data.V3Logger
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.data.AccountSummaryWorker
import com.pritetor.capiramobilev3.account.view.DateRangeInputDialog
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.DialogStateHolder
import com.pritetor.capiramobilev3.base.FirebaseStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigState
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.DialogButton
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3CameraManager
import com.pritetor.capiramobilev3.base.data.V3Constants
import com.pritetor.capiramobilev3.base.data.V3NFCManager
import com.pritetor.capiramobilev3.base.data.V3ReviewManager
import com.pritetor.capiramobilev3.base.data.getPrimaryColor
import com.pritetor.capiramobilev3.base.data.isTablet
import com.pritetor.capiramobilev3.base.navigation.NavigationManager
import com.pritetor.capiramobilev3.base.navigation.NavigationObserver
import com.pritetor.capiramobilev3.branches.data.LocationState
import com.pritetor.capiramobilev3.branches.data.V3LocationManager
import com.pritetor.capiramobilev3.branches.view.LibrarySelectionScreen
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.ui.container.V3Interface
import com.pritetor.capiramobilev3.ui.shared.LoadingScreen
import com.pritetor.capiramobilev3.ui.standards.CTCustomDialog
import com.pritetor.capiramobilev3.ui.standards.CTStandardDialog
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.mainColor
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

private val debug = V3Logger("MainActivity")

/**
 * Preview placeholder with no content.
 */
@Composable
fun DefaultPreview() {
}

/**
 * The main activity for the application. This class is responsible for handling the launch of the app
 * and initial app functionality, including the main UI and navigation.
 */

@ExperimentalMaterialApi
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var configStateHolder: ConfigStateHolder

    @Inject
    lateinit var accountStateHolder: AccountStateHolder

    @Inject
    lateinit var sharedPreferenceFunctions: SharedPreferenceFunctions

    @Inject
    lateinit var deviceInfoStateHolder: DeviceInfoStateHolder

    @Inject
    lateinit var loadingStateHolder: LoadingStateHolder

    @Inject
    lateinit var dialogStateHolder: DialogStateHolder

    @Inject
    lateinit var firebaseStateHolder: FirebaseStateHolder

    // The ViewModel for the app. This is used to store and manage the app state.
    private val mainViewModel: MainViewModel by viewModels()
    private val catalogViewModel: CatalogViewModel by viewModels()

    private lateinit var locationManager: V3LocationManager
    private lateinit var reviewManager: V3ReviewManager
    private lateinit var cameraManager: V3CameraManager
    private lateinit var nfcManager: V3NFCManager
    private lateinit var navController: NavHostController
    private lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the window is created with it.
        setTheme(R.style.Theme_CapiraV3_NoActionBar)
        super.onCreate(savedInstanceState)
        debug.logFunction("onCreate")

        // Hide the action bar.
        supportActionBar?.hide()
        checkForAppUpdate()
        setupNotifications()

        // Set the content view to the main build Compose UI.
        setContent {
            Initialize()
            ObserveConfigState()
        }
        // Both cold starts and intents delivered to a running instance go through the same
        // handler.
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        val data: Uri? = intent?.data
        data?.let {
            Log.d("DeepLink", "Opened with URI: $it")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a default patron does not survive the app leaving the
        // foreground.
        sharedPreferenceFunctions.removeDefaultPatron()
        // A flexible update may finish downloading while the activity is in the background.
        // Checking here lets the restart dialog appear on return, not only through the install
        // listener.
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener { updateInfo ->
                if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // If an update has been downloaded and is ready to be installed,
                    // show the user a notification to complete the update.
                    popupDialogForCompleteUpdate()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregister the install state listener.
        appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

    @Composable
    private fun Initialize(){
        // Initialize is a composable, so this body runs again on each recomposition of the
        // setContent block; the location, camera and NFC managers are built once per activity.
        sharedPreferenceFunctions.initializeStorageStateObserver(mainViewModel)
        configStateHolder.configStateHandler()
        // A null window or unset attribute falls back to BRIGHTNESS_OVERRIDE_FULL, which is then
        // stored as the original brightness.
        val originalBrightness = window?.attributes?.screenBrightness ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        mainViewModel.originalScreenBrightness = originalBrightness
        mainViewModel.preparePermissionsSettingsContract(cameraPermissionSettingsContract)
        reviewManager = V3ReviewManager(
            LocalContext.current, this, sharedPreferenceFunctions,
            mainViewModel.config.globalOptions?.reviewReminder
        )
        if (!::locationManager.isInitialized) locationManager = V3LocationManager(
            LocalContext.current,
            mainViewModel,
            locationSettingsContract,
            locationPermissionSettingsContract,
            this::permissionRequester
        )
        if (!::cameraManager.isInitialized) cameraManager = V3CameraManager(
            LocalContext.current,
            mainViewModel,
            cameraPermissionSettingsContract,
            this::permissionRequester
        )
        if (!::nfcManager.isInitialized) nfcManager = V3NFCManager(
            LocalContext.current,
            mainViewModel,
            nfcSettingsContract
        )

    }

    @Composable
    private fun ObserveConfigState(){
        val logFunction = debug.Function("ConfigStateUI")
        val configState by configStateHolder.configState.collectAsState()
        logFunction.logState(configState.toString())
        when(configState){
            is ConfigState.DisplayLibrarySelectionScreen -> {
                logFunction.logState(configState.toString())
                LaunchLibrarySelectionScreen()

            }
            is ConfigState.DisplayFullyLoadedScreen ->{
                logFunction.logState(configState.toString())
                // mainColor has to be set before ShowUI builds the theme below.
                mainColor =
                    configStateHolder.config
                        .getPrimaryColor()
                firebaseStateHolder.startFirebaseFeatures()

                SetupNavigation()
                ShowUI()
            }
            else -> { LoadingScreen() }
        }

    }

    @Composable
    fun SetupNavigation(){
        navController = rememberNavController()
        navigationManager = NavigationManager(
            mainViewModel,
            catalogViewModel,
            loadingStateHolder,
            deviceInfoStateHolder,
            accountStateHolder,
            navController
        ) { pageName ->
            // Each screen view is reported to analytics and logged with no extra parameters.
            firebaseStateHolder.reportFirebaseScreenViewAnalyticEvent(pageName)
            mainViewModel.requestV3LogEntry(pageName, emptyList())
        }
        mainViewModel.setNavManager(navigationManager)
        catalogViewModel.setNavManager(navigationManager)
        // The navigation manager passed above must already be attached to mainViewModel for this
        // reference to resolve.
        NavigationObserver(navHostController = navController) { route -> route?.let(mainViewModel.navigationManager::setCurrentPage) }
    }

    @Composable
    fun ShowUI(){
        V3Theme.initializeV3Theme(configStateHolder.config, isTablet())
        V3BaseTheme {
            V3Interface(
                mainViewModel = mainViewModel,
                catalogViewModel = catalogViewModel,
                loadingStateHolder = loadingStateHolder,
                deviceInfoStateHolder = deviceInfoStateHolder,
                accountStateHolder = accountStateHolder,
                navHostController = navController,
                navigationManager = navigationManager,
                sharedPreferenceFunctions = sharedPreferenceFunctions,
                getConfig = configStateHolder::config )
            DialogMessageHolder(dialogStateHolder.dialogState)
        }

        // The constant key runs the review request once for as long as ShowUI stays in
        // composition.
        LaunchedEffect(true) {
            reviewManager.requestReview()
        }

    }

    @Composable
    private fun DialogMessageHolder(data :LiveData<DialogState?>){
        val observedDialogState by data.observeAsState()
        observedDialogState?.let { dialogState ->
            when(dialogState) {
                is DialogState.ScanISBNSearch,
                is DialogState.SelfCheckoutBarcodeInput,
                is DialogState.MyHoldsModifyPickup -> CTCustomDialog(dialogState)
                is DialogState.MyHoldsSuspendWithDate -> DateRangeInputDialog(dialogState)
                else -> CTStandardDialog(dialogState)
            }
        }
    }

    @Composable
    private fun LaunchLibrarySelectionScreen() {
        val globalOptions = configStateHolder.config.globalOptions
        val isMissingLibraryContactEnabled = globalOptions?.missingLibraryLink != null
        val libraries = configStateHolder.config.libraries?.toList()
        LibrarySelectionScreen(
            libraries = libraries ?: emptyList(),
            showLibraryLink = isMissingLibraryContactEnabled,
            onContinue = { libraryObject ->
                sharedPreferenceFunctions.saveSelectedLibrary(libraryObject)
                configStateHolder.setConfigState(ConfigState.SetLibrary)

            },
            onLibraryLink = {
                val libraryUrl = globalOptions?.missingLibraryLink ?: ""
                launchLibraryLinkBrowser(libraryUrl)
            },
            launchBrowser = { launchLibraryLinkBrowser(it) }
        )
    }


    private fun launchLibraryLinkBrowser(linkAddress: String) {
        val browserIntent = Intent(this, BrowserActivity::class.java)
        browserIntent.putExtra("url", linkAddress)
        startActivity(browserIntent)
    }

    /**
     * A wrapper function made to create a standardized entry point for requesting permissions
     *
     * @param [requestList] The list of permissions to request
     * @param [requestCode] The Result back code for the permission request.
     */
    internal fun permissionRequester(
        requestList: Array<String>,
        requestCode: Int,
    ){
        debug.logFunction("permissionRequester")
        ActivityCompat.requestPermissions(this, requestList, requestCode)
    }

    /**
     * An overridden function called when a permission is requested
     * Utilized to provide a centralized location for handling permission request results.
     *
     * @param [requestCode] The Result back code for the permission request.
     * @param [permissions] The list of permissions requested
     * @param [grantResults] The list of results for each permission request
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val logFunction = debug.Function("onRequestPermissionsResult")
        // These codes must match those passed to permissionRequester. The notification code is sent
        // from notificationPermissionGranted. The others come from the location and camera managers.
        when (requestCode) {
            // If location result code was sent
            V3Constants.PERMISSION_REQUEST_ACCESS_LOCATION -> {
                logFunction.logState("V3Constants.PERMISSION_REQUEST_ACCESS_LOCATION")
                // locationManager and cameraManager are assigned in Initialize, inside setContent.
                // A result arriving before the first composition would hit an uninitialized
                // lateinit.
                locationManager
                    .handleRequestPermissionsResult(grantResults)
            }
            // If ISBN SC camera result code was sent
            V3Constants.PERMISSION_REQUEST_ISBN_CAMERA -> {
                logFunction.logState("V3Constants.PERMISSION_REQUEST_ISBN_CAMERA")
                cameraManager
                    .handleRequestPermissionsResult(grantResults, false)
            }
            // If Self-Checkout camera result code was sent
            V3Constants.PERMISSION_REQUEST_SELF_CHECKOUT_CAMERA -> {
                logFunction.logState("V3Constants.PERMISSION_REQUEST_SELF_CHECKOUT_CAMERA")
                cameraManager
                    .handleRequestPermissionsResult(grantResults, true)
            }
            // If Notifications was sent
            V3Constants.PERMISSION_REQUEST_NOTIFICATIONS -> {
                logFunction.logState("V3Constants.PERMISSION_REQUEST_NOTIFICATIONS")
                // If the permission was denied, cancel the account summary worker
                if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {

                    unregisterAccountSummaryWorkManager()
                } else {
                    registerAccountSummaryWorkManager()
                }
            }
        }
    }

    /**
     * These launchers are created during construction, which is before onCreate as
     * registerForActivityResult requires. Each callback only tells the owning component that the
     * user came back from a settings screen.
     */
    private val locationSettingsContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mainViewModel.setLocationState(LocationState.LocationSettingsUpdated)
        }

    private val locationPermissionSettingsContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mainViewModel.setLocationState(LocationState.PermissionSettingsUpdated)
        }
    private val cameraPermissionSettingsContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mainViewModel.settingsCameraRestart()
        }

    private val nfcSettingsContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // nfcManager is assigned in Initialize, which this callback relies on having run.
            nfcManager.refreshNFCStatus()
        }


    // Update Manager code.
    // Launcher that receives the result of the update flow
    private lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    private var appUpdateManager: AppUpdateManager? = null
    private val PREF_LAST_UPDATE_DECLINE = "last_update_decline_time"
    /**
     * 90 days in milliseconds: 90 * 24 * 60 * 60 * 1000 = 7,776,000,000. The 90L keeps the product
     * in Long, since it exceeds Int.MAX_VALUE (about 2.1 billion).
     */
    private val MILLIS_IN_90_DAYS = 90L * 24 * 60 * 60 * 1000
    // Reacts to install state changes of a flexible update.
    private val appUpdateListener = { state: InstallState ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // If an update has been downloaded and is ready to be installed,
                // show the user a notification to complete the update.
                popupDialogForCompleteUpdate()
            }
            InstallStatus.FAILED -> {
                println("App update installation failed.")
            }
            else -> {
                // Other states need no action.
            }
        }
    }

    // Single listener instance so the same object is registered and unregistered.
    private val installStateUpdatedListener = InstallStateUpdatedListener { appUpdateListener(it) }


    /**
     * Store the current time when the update prompt is declined.
     */
    private fun storeUpdateDeclineTime() {
        sharedPreferenceFunctions.putLong(PREF_LAST_UPDATE_DECLINE, System.currentTimeMillis())
    }

    /**
     * Check if it's been more than 90 days since the last decline.
     */
    private fun shouldShowUpdatePrompt(): Boolean {
        val lastDeclineTime = sharedPreferenceFunctions.getLong(PREF_LAST_UPDATE_DECLINE, 0)
        // With no stored decline the default is 0, so the difference is the full epoch time and
        // the prompt is shown. Example: a decline stored at time T suppresses the prompt until T +
        // 7,776,000,000 ms.
        return System.currentTimeMillis() - lastDeclineTime >= MILLIS_IN_90_DAYS
    }

    private fun popupDialogForCompleteUpdate() {
        // Returns early when the update check was skipped, since completeUpdate needs a manager.
        appUpdateManager ?: return
        val restartButton = DialogButton(
            textRes = R.string.restart_button_text,
            function = {
                try {
                    appUpdateManager?.completeUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            textColor = Color.Black
        )

        val dialogState = DialogState(
            titleTextRes = R.string.update_downloaded_title,
            bodyTextRes = R.string.update_downloaded_message,
            dialogButtons = listOf(restartButton)
        ) {
            // No action on dismiss
        }

        // This replaces the whole Compose content tree with the dialog, so the main UI is no
        // longer shown while it is up.
        setContent {
            CTStandardDialog(dialogState)
        }
    }


    private fun registerNotificationChannel() {
        // Only create the channel API >= 26 since notifications channels were added in Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID is the app name string, so notifications posted elsewhere must use
            // the same ID. Creating an existing channel again does not change its importance.
            val channel = NotificationChannel(
                resources.getString(R.string.app_name),
                "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Global notifications for the app"
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun setupNotifications()  {
        // Register the notification channel.
        registerNotificationChannel()
        // Below Android 13 the permission is granted at install time, so the worker is always
        // registered there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // No runtime notification permission before Android 13, so load the worker.
            registerAccountSummaryWorkManager()
            return
        } else if (!notificationPermissionGranted()) {
            // The worker has to wait for the permission result, handled in onRequestPermissionsResult.
            return
        }
        // The permission is granted, so load the worker.
        registerAccountSummaryWorkManager()
    }

    // Checks the notification permission and requests it if the prompt may still be shown.
    private fun notificationPermissionGranted(): Boolean {
        debug.logFunction("notificationPermissionGranted")
        if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            return true
        // When the prompt may not be shown, this returns false without a request, so no result
        // ever arrives with the notification code and the worker is neither started nor cancelled.
        if (!sharedPreferenceFunctions.shouldShowNotificationPermission())
            return false
        permissionRequester(
            arrayOf(POST_NOTIFICATIONS),
            V3Constants.PERMISSION_REQUEST_NOTIFICATIONS
        )
        // False here means a request is pending. The worker is registered or cancelled later in
        // onRequestPermissionsResult.
        return false
    }

    private fun registerAccountSummaryWorkManager() {
        Log.d("AccountSummaryWorker", "Enqueueing AccountSummaryWorker")
        // Runs every 12 hours, first after a 1-hour delay. REPLACE cancels any existing work under
        // the same name, so each launch restarts the schedule and the delay.
        val workRequest = PeriodicWorkRequestBuilder<AccountSummaryWorker>(12, TimeUnit.HOURS).setInitialDelay(1, TimeUnit.HOURS).build()
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(
                "AccountSummaryWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
    }

    private fun unregisterAccountSummaryWorkManager() {
        Log.d("AccountSummaryWorker", "Cancelling AccountSummaryWorker")
        WorkManager
            .getInstance(this)
            .cancelUniqueWork("AccountSummaryWorker")
    }

    private fun checkForAppUpdate() {
        // Check if we should prompt based on the 90-day rule
        if (!shouldShowUpdatePrompt()) {
            println("Skipping update prompt: 90 days haven't passed since the last decline.")
            return
        }

        // Initialize the appUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Register the listener
        appUpdateManager?.registerListener(installStateUpdatedListener)

        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        }

        // Initialize the launcher to handle the activity result
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                }

                Activity.RESULT_CANCELED -> {
                    println("Update flow was canceled by the user.")
                    // Store the time of decline in SharedPreferences
                    storeUpdateDeclineTime()
                }

                else -> {
                    println("Update flow failed! Result code: " + result.resultCode)
                }
            }
        }
    }



}
