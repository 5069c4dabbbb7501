// Stand-in for the Maps SDK, which is a renderer not served by any registry: it keeps what the app
// hands it (markers, camera, settings) and draws nothing.
package com.google.android.libraries.maps

import com.google.android.libraries.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}
