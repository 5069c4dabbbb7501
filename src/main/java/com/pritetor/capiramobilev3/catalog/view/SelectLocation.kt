/*
 * Click callback that writes its fixed location into the shared state, so composables reading that
 * state recompose.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.MutableState

import com.pritetor.capiramobilev3.base.data.PickupLocations

class SelectLocation(private val selectedLocation: MutableState<PickupLocations>, private val location: PickupLocations) : () -> Unit {
    override fun invoke() {
        selectedLocation.value = location
    }

}
