/*
 * Draws one row of a lazy list of volumes: the selected volume gets a gray background, and a click
 * on the row goes to a handler built from the shared selection state.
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

import com.pritetor.capiramobilev3.account.data.Volume
import com.pritetor.capiramobilev3.ui.standards.CTArrowIcon
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

/**
 * The index must lie within items, or the lookup throws.
 */
@Composable
fun LazyItemScope.VolumeSelectionItem(
    index: Int,
    items: List<Volume>,
    selectedVolume: MutableState<Volume?>
) {
    with(items[index]) {
        // The modifier sits outside the Row content lambda, so `this` there is the Volume. Reading
        // selectedVolume.value recomposes the row when the selection changes. If that value is
        // null, no row is highlighted. SelectVolume is called during composition, and what it
        // returns is the click handler.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(if (this == selectedVolume.value) V3LightGray else Color.Transparent)
                .clickable(onClick = SelectVolume(selectedVolume, this))
        ) {
            // A null displayName shows as empty text.
            CTStandardText(text = displayName ?: "", modifier = Modifier.padding(8.dp))
            CTArrowIcon()
        }
    }
    // A divider follows every row, the last one included.
    Divider()
}
