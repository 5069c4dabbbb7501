package com.pritetor.capiramobilev3.branches.data

import android.location.Location

/**
 * Flow for finding the user's location: setup, permission request and denial, returns from the
 * settings screens, and the location found.
 */
sealed class LocationState {
    /**
     * Initialize and both settings returns all restart the same check in V3LocationManager.
     */
    object Initialize : LocationState()
    object LaunchLocationPermissionRequest : LocationState()
    object LocationPermissionDenied : LocationState()
    object LocationSettingsUpdated : LocationState()
    object PermissionSettingsUpdated : LocationState()
    data class UserLocation(val userLocation: Location) : LocationState()
}
