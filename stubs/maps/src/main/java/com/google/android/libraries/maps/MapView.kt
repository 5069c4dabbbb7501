// Stand-in for the Maps SDK, which is a renderer not served by any registry: it keeps what the app
// hands it (markers, camera, settings) and draws nothing.
package com.google.android.libraries.maps

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle

class MapView(context: Context) : FrameLayout(context) {
    private val map = GoogleMap()
    private val pendingCallbacks = mutableListOf<OnMapReadyCallback>()
    var state: Lifecycle.State = Lifecycle.State.INITIALIZED
        private set

    /** The map is ready once created; callbacks asked for earlier are answered then. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (state.isAtLeast(Lifecycle.State.CREATED)) callback.onMapReady(map) else pendingCallbacks.add(callback)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        state = Lifecycle.State.CREATED
        pendingCallbacks.forEach { it.onMapReady(map) }
        pendingCallbacks.clear()
    }

    fun onStart() { state = Lifecycle.State.STARTED }
    fun onResume() { state = Lifecycle.State.RESUMED }
    fun onPause() { state = Lifecycle.State.STARTED }
    fun onStop() { state = Lifecycle.State.CREATED }

    fun onDestroy() {
        state = Lifecycle.State.DESTROYED
        map.clear()
    }
}
