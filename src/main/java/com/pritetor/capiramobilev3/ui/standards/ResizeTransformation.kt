/*
 * A Coil Transformation that shrinks a bitmap so neither side is larger than its limit, while a
 * side that already fits keeps its size.
 */
package com.pritetor.capiramobilev3.ui.standards

import android.graphics.Bitmap

import coil.size.Size
import coil.transform.Transformation

class ResizeTransformation(
    private val maxWidth: Int,
    private val maxHeight: Int
) : Transformation {

    /**
     * Both limits are in the key, so transformations with different limits get separate cache
     * entries.
     */
    override val cacheKey: String
        get() = "resize_transformation_${maxWidth}x$maxHeight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Each dimension is clamped to its maximum independently
        val width = if (input.width > maxWidth) maxWidth else input.width
        // For example, a 4000x300 input with limits 1024x1024 becomes 1024x300.
        val height = if (input.height > maxHeight) maxHeight else input.height

        return Bitmap.createScaledBitmap(input, width, height, true)
    }
}
