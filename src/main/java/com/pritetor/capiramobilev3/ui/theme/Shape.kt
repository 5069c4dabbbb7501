/*
 * Supplies the default rounded shapes used by V3BaseTheme, and builds replacement Shapes from
 * radii read from JSON.
 */
package com.pritetor.capiramobilev3.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * Each radius is used as dp unchanged, e.g. small = 8 gives RoundedCornerShape(8.dp) on all four
 * corners.
 */
fun getShapes(jsonShapes : JSONShapes) : Shapes {
    return Shapes(
        small = RoundedCornerShape(jsonShapes.small.dp),
        medium = RoundedCornerShape(jsonShapes.medium.dp),
        large = RoundedCornerShape(jsonShapes.large.dp)
    )
}
