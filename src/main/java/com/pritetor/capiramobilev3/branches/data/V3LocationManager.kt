/*
 * Turns each location state posted by the view model into an action: checking that location
 * services are on, asking for permission, sending the user to a settings screen, or reading a
 * location. The constructor subscribes to locationState, and Initialize, LocationSettingsUpdated
 * and PermissionSettingsUpdated all restart the same check chain from the top. The answer to the
 * permission request is not observed here. It arrives only through handleRequestPermissionsResult.
 * A location that is found is posted back as UserLocation, which the observer passes over.
 */
package com.pritetor.capiramobilev3.branches.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.V3Constants

/**
 * Handles location services, the location permission (request code
 * [V3Constants.PERMISSION_REQUEST_ACCESS_LOCATION]) and the user's location, driven by the view
 * model's LocationState.
 */
class V3LocationManager(
    val context: Context,
    val mainViewModel: MainViewModel,
    val locationSettingsContract: ActivityResultLauncher<Intent>,
    val permissionSettingsContract: ActivityResultLauncher<Intent>,
    val permissionRequester: (Array<String>, Int) -> Unit,
) {
    /**
     * Resolved once at construction and used both to test whether location is enabled and to read
     * or request fixes.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        // observeForever has no lifecycle owner, so this observer stays registered independently
        // of any screen. It also fires at once with the current value when one is already set.
        mainViewModel.locationState.observeForever { locationState ->
            when (locationState) {
                // All three states mean start over: the first run and a return from either
                // settings screen re-check services and permission, since the user may have
                // changed either one.
                LocationState.Initialize,
                LocationState.LocationSettingsUpdated,
                LocationState.PermissionSettingsUpdated -> startLocationFlow()
                // Asks straight away, without first checking whether location services are on.
                LocationState.LaunchLocationPermissionRequest -> requestLocationPermission()
                // Once denied, the user can only change it on the app's settings page.
                LocationState.LocationPermissionDenied -> mainViewModel.showLocationPermissionDialog {
                    mainViewModel.dismissDialog()
                    permissionSettingsContract.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    )
                }
                is LocationState.UserLocation, null -> {}
            }
        }
    }

    /**
     * The checks run in a fixed order. Services come first, because a granted permission yields no
     * fix while location is off. Permission comes next, and a location is read only when both
     * pass. For example, with services off and permission missing, only the disabled dialog shows,
     * and the permission question waits for a later pass through this method.
     */
    private fun startLocationFlow() {
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            mainViewModel.showLocationDisabledDialog {
                mainViewModel.dismissDialog()
                locationSettingsContract.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else if (locationPermissionGranted()) {
            requestUserLocation()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * True when either fine or coarse access is granted, so coarse alone counts, as in
     * handleRequestPermissionsResult.
     */
    fun locationPermissionGranted(): Boolean = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ).any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Both permissions go in one request, so the user may grant only the approximate one. The
     * request code tags the result for whoever dispatches it.
     */
    private fun requestLocationPermission() = permissionRequester(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        V3Constants.PERMISSION_REQUEST_ACCESS_LOCATION
    )

    /**
     * Either permission is enough, since an approximate location still sorts branches by distance.
     */
    fun handleRequestPermissionsResult(grantResults: IntArray) {
        // Any granted entry is enough. An empty array, which Android delivers when the request is
        // interrupted, counts as a denial.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            mainViewModel.dismissDialog()
            requestUserLocation()
        } else {
            // Posting the denied state makes the observer show the dialog that leads to the app
            // settings page.
            mainViewModel.setLocationState(LocationState.LocationPermissionDenied)
        }
    }

    /**
     * The newest last known fix is used when there is one; otherwise one update is asked for.
     */
    @SuppressLint("MissingPermission")
    private fun requestUserLocation() {
        // Only enabled providers are considered, both for the cached fix and for the live request.
        val providers = locationManager.getProviders(true)
        // Among the cached fixes, the one with the largest time wins. For example, gps at time
        // 1000 and network at 5000 gives the network fix, however old both are.
        val lastKnown = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (lastKnown != null) {
            mainViewModel.setLocationState(LocationState.UserLocation(lastKnown))
        } else {
            // With no cached fix, the first enabled provider other than passive is asked for one
            // update. Passive only relays fixes that others requested. If there is no such
            // provider, gps is named anyway. The listener runs on the main looper and posts its
            // single result as UserLocation.
            @Suppress("DEPRECATION")
            locationManager.requestSingleUpdate(
                providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: LocationManager.GPS_PROVIDER,
                LocationListener { mainViewModel.setLocationState(LocationState.UserLocation(it)) },
                Looper.getMainLooper()
            )
        }
    }
}
