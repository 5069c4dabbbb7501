package com.pritetor.capiramobilev3.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Only primary follows mainColor. Typography and shapes are the file-level defaults, not values
 * from getShapes.
 */
@Composable
fun V3BaseTheme(content: @Composable() () -> Unit) {
    // mainColor is read on each composition, but it is a plain var, so changing it does not by
    // itself trigger recomposition.
    MaterialTheme(
        colors = DefaultLightColorPalette.copy(
            primary = mainColor
        ),
        typography = typography,
        shapes = shapes,
        content = content
    )
}
