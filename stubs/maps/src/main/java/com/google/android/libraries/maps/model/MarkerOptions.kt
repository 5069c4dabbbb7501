// Stand-in for the Maps SDK, which is a renderer not served by any registry: it keeps what the app
// hands it (markers, camera, settings) and draws nothing.
package com.google.android.libraries.maps.model

class MarkerOptions {
    var title: String? = null
        private set
    var position: LatLng? = null
        private set

    fun title(title: String?) = apply { this.title = title }

    fun position(position: LatLng) = apply { this.position = position }
}
