// Stand-in for the Maps SDK, which is a renderer not served by any registry: it keeps what the app
// hands it (markers, camera, settings) and draws nothing.
package com.google.android.libraries.maps.model

/**
 * Unlike the Maps SDK, latitude is not clamped to -90..90, nor is longitude wrapped into
 * -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
