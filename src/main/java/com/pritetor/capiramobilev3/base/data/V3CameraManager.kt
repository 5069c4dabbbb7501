/*
 * Drives the camera permission flow for ISBN scanning and self-checkout through the view model's
 * cameraState LiveData. startCameraFlow either emits the matching Granted state at once or asks
 * for CAMERA through the injected permissionRequester. The system's answer must then be passed to
 * handleRequestPermissionsResult, which emits Granted or Denied. The observer registered at
 * construction reacts to each state. It records the permission, navigates to the ISBN scanner, or
 * offers the app settings screen after an ISBN denial. Setting an Initialize state also starts the
 * flow.
 */
package com.pritetor.capiramobilev3.base.data

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.pritetor.capiramobilev3.MainViewModel

// ============================================================================
// CameraManager
// Handles camera permissions and state management for ISBN scanning and self-checkout
// ============================================================================

data class V3CameraManager(
    val context: Context,
    val mainViewModel: MainViewModel,
    val permissionsSettingsContract: ActivityResultLauncher<Intent>,
    val permissionRequester: (Array<String>, Int) -> Unit,
) {
    /**
     * Registering here makes a manager react to cameraState as soon as it is built. context must
     * also be a LifecycleOwner such as an activity, or the cast below throws ClassCastException.
     */
    init {
        cameraStateObserver()
    }

    // ==========================================================================
    // Observe CameraState changes and handle camera permission flow
    // ==========================================================================
    private fun cameraStateObserver() {
        val function = debug.Function("cameraStateObserver")
        // Observed for the activity's lifetime, so a recreated activity's manager does not leave
        // the old observer behind.
        mainViewModel.cameraState.observe(context as LifecycleOwner) { cameraState ->
            when (cameraState) {
                is CameraState.InitializeISBN -> {
                    function.logState("CameraState.InitializeISBN")
                    // This is an alternative to calling startCameraFlow directly. The flow emits a
                    // Granted state or requests permission, and either outcome comes back through
                    // this observer.
                    startCameraFlow(isSelfCheckout = false)
                }
                is CameraState.InitializeSelfCheckout -> {
                    function.logState("CameraState.InitializeSelfCheckout")
                    startCameraFlow(isSelfCheckout = true)
                }
                CameraState.ISBNCameraPermissionGranted -> {
                    function.logState("CameraState.ISBNCameraPermissionGranted")
                    mainViewModel.setCameraPermission(true)
                    // Only the ISBN flow navigates after a grant. The self-checkout grant below
                    // just records the permission and leaves the screen as it is.
                    mainViewModel.navigateByRoute("scanISBN")
                }
                CameraState.SelfCheckoutCameraPermissionGranted -> {
                    function.logState("CameraState.SelfCheckoutCameraPermissionGranted")
                    mainViewModel.setCameraPermission(true)
                }
                CameraState.ISBNCameraPermissionDenied -> {
                    function.logState("CameraState.ISBNCameraPermissionDenied")
                    mainViewModel.setCameraPermission(false)
                    // The dialog's action opens this app's own details page in system settings,
                    // built from the package name, so the user can enable the camera there. Any
                    // result arrives through permissionsSettingsContract.
                    mainViewModel.showScanISBNCameraDeniedDialog({
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        settingsIntent.data = uri
                        permissionsSettingsContract.launch(settingsIntent)
                    })
                }
                CameraState.SelfCheckoutCameraPermissionDenied -> {
                    function.logState("CameraState.SelfCheckoutCameraPermissionDenied")
                    mainViewModel.setCameraPermission(false)
                }
                null -> {}
            }
        }
    }

    // ==========================================================================
    // Start the camera flow for a given context (ISBN or SelfCheckout).
    // Emits the appropriate Granted CameraState or requests the permission, so
    // cameraStateObserver handles any navigation or dialog logic.
    // ==========================================================================
    internal fun startCameraFlow(isSelfCheckout: Boolean) {
        val function = debug.Function("startCameraFlow")
        // When the permission is already held, no prompt is shown. Emitting Granted hands the
        // follow-up to the observer, and since the Granted branches never call this method, there
        // is no loop.
        if (cameraPermissionGranted()) {
            function.logState("cameraPermissionGranted")
            mainViewModel.setCameraState(
                if (isSelfCheckout) CameraState.SelfCheckoutCameraPermissionGranted
                else CameraState.ISBNCameraPermissionGranted
            )
        } else {
            function.logAction("requestCameraPermission()")
            requestCameraPermission(isSelfCheckout)
        }
    }

    // ==========================================================================
    // Check if camera permission is granted
    // ==========================================================================
    fun cameraPermissionGranted(): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    // ==========================================================================
    // Request camera permission (ISBN uses 200, self-checkout uses 300)
    // ==========================================================================
    fun requestCameraPermission(isSelfCheckout: Boolean) {
        val function = debug.Function("requestCameraPermission")
        try {
            function.logAction("requestCameraPermission()")
            // The request code tells the two flows apart, so whoever receives the system's answer
            // can pass the matching isSelfCheckout to handleRequestPermissionsResult.
            permissionRequester(
                arrayOf(Manifest.permission.CAMERA),
                if (isSelfCheckout) V3Constants.PERMISSION_REQUEST_SELF_CHECKOUT_CAMERA else V3Constants.PERMISSION_REQUEST_ISBN_CAMERA
            )
        } catch (ex: IllegalArgumentException) {
            // If the request throws IllegalArgumentException but the permission is already held,
            // Granted is still emitted. If it is not held, nothing is emitted, so no Denied state
            // or dialog follows.
            if (cameraPermissionGranted()) {
                function.logAction("cameraPermissionGranted()")
                mainViewModel.setCameraState(
                    if (isSelfCheckout) CameraState.SelfCheckoutCameraPermissionGranted
                    else CameraState.ISBNCameraPermissionGranted
                )
            }
        }
    }

    // ==========================================================================
    // Handle result from permission request.
    // ==========================================================================
    fun handleRequestPermissionsResult(grantResults: IntArray, isSelfCheckout: Boolean) {
        val function = debug.Function("handleRequestPermissionsResult")
        // An empty array counts as denied, and only the first entry is read because only CAMERA is
        // requested. For example, [PERMISSION_DENIED] with isSelfCheckout false emits
        // ISBNCameraPermissionDenied, and the observer then offers the settings dialog.
        if (grantResults.isNotEmpty() && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            function.logState("CameraState.CameraPermissionGranted")
            mainViewModel.setCameraState(
                if (isSelfCheckout) CameraState.SelfCheckoutCameraPermissionGranted
                else CameraState.ISBNCameraPermissionGranted
            )
            mainViewModel.dismissDialog()
        } else {
            function.logState("CameraState.CameraPermissionDenied")
            mainViewModel.setCameraState(
                if (isSelfCheckout) CameraState.SelfCheckoutCameraPermissionDenied
                else CameraState.ISBNCameraPermissionDenied
            )
        }
    }
}

private val debug = V3Logger("V3CameraManager")
