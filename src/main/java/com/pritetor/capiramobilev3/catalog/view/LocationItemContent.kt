/*
 * Draws one row of a lazy list of pickup locations, found by index in the held list, and
 * highlights it when it equals the shared selected state. Clicking the row writes that location
 * into the same MutableState through SelectLocation. Every row that reads the state then
 * recomposes, so the highlight moves to the clicked row.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.ui.standards.CTArrowIcon
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

internal class LocationItemContent(
    private val items: List<PickupLocations>,
    private val selectedLocation: MutableState<PickupLocations>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, otherwise the lookup throws.
        val item = items[index]
        // Uses equals, so a location equal to the selected one is highlighted even if it is
        // another instance.
        val isSelected = item == selectedLocation.value
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isSelected) V3LightGray else Color.Transparent)
                .clickable(onClick = SelectLocation(selectedLocation, item)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A null name shows as empty text.
            CTStandardText(text = item.name ?: "", modifier = Modifier.padding(8.dp))
            CTArrowIcon()
        }
        // A divider follows every row, including the last.
        Divider()
    }
}
