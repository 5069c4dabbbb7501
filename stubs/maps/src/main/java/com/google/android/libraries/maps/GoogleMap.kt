// Stand-in for the Maps SDK, which is a renderer not served by any registry: it keeps what the app
// hands it (markers, camera, settings) and draws nothing.
package com.google.android.libraries.maps

import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions

class GoogleMap {
    val uiSettings = UiSettings()
    val markers = mutableListOf<Marker>()
    /** The last camera move, null until the first one. */
    var camera: CameraUpdate? = null
        private set
    var markerClickListener: OnMarkerClickListener? = null
        private set

    /**
     * A marker without a position is kept here with a null position, unlike the Maps SDK, which
     * throws for it.
     */
    fun addMarker(options: MarkerOptions): Marker = Marker(options.title, options.position).also { markers.add(it) }

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun clear() = markers.clear()

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }
}
