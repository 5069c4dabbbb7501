/*
 * Loads an image from a URL with Coil and shows it, falling back to the bundled default drawable.
 * The request keeps the original size and runs through ResizeTransformation with a 1200 by 1200
 * limit. The success and error callbacks write one shared showImage flag, and that flag decides
 * whether the loaded painter, the default drawable or nothing is drawn.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun CTImage(
    modifier: Modifier,
    imageUrl: String?,
    showDefaultImageOnError: Boolean = true,
    alignment: Alignment = Alignment.Center,
    defaultRes: Int = R.drawable.default_cover,
    contentDescription: String? = null,
) {

    // Starts false, so until a load succeeds the default drawable is drawn, if
    // showDefaultImageOnError allows it.
    val showImage = remember {
        mutableStateOf(false)
    }

    val transformation = ResizeTransformation(
        maxWidth = 1200,
        maxHeight = 1200
    )

    val context = LocalContext.current

    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .addHeader("User-Agent", "Mozilla/5.0")
        .size(Size.ORIGINAL)
        .transformations(transformation)
        .build()

    // The error painter covers failed loads, and the fallback painter covers a null imageUrl.
    val painter = rememberAsyncImagePainter(
        model = request,
        error = painterResource(id = defaultRes),
        fallback = painterResource(id = defaultRes),
        onSuccess = remember(showImage) {
            { state: AsyncImagePainter.State.Success ->

                val drawableWidth = state.result.drawable.intrinsicWidth
                // For example, a 1x1 pixel gives false here, so that image is replaced by the
                // default or hidden.
                val drawableHeight = state.result.drawable.intrinsicHeight

                // Images of 1x1 or smaller are treated as empty and not shown
                showImage.value = drawableWidth > 1 && drawableHeight > 1
            }
        },
        onError = remember(showImage, showDefaultImageOnError) {
            { _: AsyncImagePainter.State.Error ->
                showImage.value = showDefaultImageOnError
            }
        }
    )

    // If showDefaultImageOnError is false and no usable image loaded, nothing is composed. If a
    // load fails while it is true, showImage becomes true and the painter draws its error
    // drawable.
    if (showImage.value || showDefaultImageOnError) {
        Image(
            painter = if (showImage.value) painter else painterResource(id = defaultRes),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CTImagePreview() {
    V3BaseTheme {
        // imageUrl is the literal text null, not a null value.
        CTImage(modifier = Modifier, imageUrl = "null")
    }
}
