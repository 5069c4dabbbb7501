/*
 * Draws the branches as markers on a map view and reports which marker was tapped. The branch list
 * is first reduced to name and position pairs. The map is then redrawn from those pairs in an
 * effect keyed on them.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.pritetor.capiramobilev3.base.data.Branch
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions

/**
 * Map with one marker per branch that has a name and coordinates. Tapping a marker passes the
 * branch name to setSelectedBranchTitle, so the list below scrolls to that branch.
 */
@Composable
fun LibraryInformationGoogleMap(
    branches: ArrayList<Branch>,
    setSelectedBranchTitle: (String) -> Unit
) {
    val mapView = rememberMapViewWithLifeCycle()
    // A branch is dropped when its name is null or empty, or when either coordinate is missing or
    // not a number. For example, a latitude of "abc" drops it.
    val locations = branches.mapNotNull { branch ->
        val latitude = branch.latitude?.toDoubleOrNull()
        val longitude = branch.longitude?.toDoubleOrNull()
        if (branch.name.isNullOrEmpty() || latitude == null || longitude == null) null
        else branch.name!! to LatLng(latitude, longitude)
    }

    // Keyed on the derived list, so changed branch data relaunches the effect. The map is cleared
    // first so that markers are not doubled.
    LaunchedEffect(mapView, locations) {
        mapView.getMapAsync { map ->
            map.clear()
            map.uiSettings.isZoomControlsEnabled = true
            locations.forEach { (name, position) ->
                map.addMarker(MarkerOptions().title(name).position(position))
            }
            // The camera starts over the middle of the branches.
            if (locations.isNotEmpty()) {
                // The center is a plain average of the coordinates: markers at latitudes 10 and 20
                // center the camera at latitude 15, shown at zoom level 10.
                val center = LatLng(
                    locations.map { it.second.latitude }.average(),
                    locations.map { it.second.longitude }.average()
                )
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10f))
            }
            map.setOnMarkerClickListener { marker ->
                setSelectedBranchTitle(marker.title ?: "")
                // Returning false leaves the map's default marker handling in place, such as
                // showing the title window.
                false
            }
        }
    }

    AndroidView({ mapView }, modifier = Modifier.fillMaxSize())
}
