/*
 * Shows one branch as a titled marker on an embedded map, drawn only when the branch has a
 * non-empty name and non-empty latitude and longitude strings. The map view comes from
 * rememberMapViewWithLifeCycle and is wrapped in AndroidView. Its update block configures the map
 * asynchronously: zoom controls on, gestures off, old markers cleared, one marker added, and the
 * camera centered on it.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Inline Google Map that contains map for single location. Used in branch details view.
 * @param branch a branch object contains latitude and longitude to pin-point & render branch on map.
 */
@Composable
fun BranchDetailsGoogleMap(
    branch: Branch,
    modifier: Modifier
) {
    // Obtained on every composition, even when the check below fails and nothing is drawn.
    val mapView = rememberMapViewWithLifeCycle()

    // A null name becomes an empty string, so the check below treats it as missing.
    val itemName = branch.name ?: ""
    val latitude = branch.latitude
    val longitude = branch.longitude
    if (itemName.isNotEmpty() && !latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
        // Coordinate strings such as "10.5" and "-84.0" become LatLng(10.5, -84.0).
        val branchLocation = LatLng(latitude.toDouble(), longitude.toDouble())
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            AndroidView(
                { mapView },
                update = { view ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // update can run on every recomposition, so the map is cleared before the
                        // marker is added again.
                        view.getMapAsync { map ->
                            map.uiSettings.isZoomControlsEnabled = true
                            // With gestures off the map cannot be panned or pinched, so zoom
                            // buttons are the only interaction left.
                            map.uiSettings.setAllGesturesEnabled(false)
                            map.clear()
                            map.addMarker(MarkerOptions().title(itemName).position(branchLocation))
                            // Jumps without animation to zoom level 14, centered on the single
                            // marker.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(branchLocation, 14f))
                        }
                    }
                }
            )
        }
    }
}

/**
 * Renders only an empty theme; no map appears in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun BranchDetailsGoogleMapPreview() {
    V3BaseTheme {
    }
}
