/*
 * Draws a full-width bottom bar with one equally weighted, clickable column per Container. Each
 * column shows an optional image, decoded from the container's base64 image data, and an optional
 * one-line title, with visibility, colors and fonts read from V3Theme.BottomNavBar. A tap hands
 * the container's selector type and arguments, plus the composition's Context, to the caller's
 * onClick. A null or empty list still draws an empty bar at the theme height.
 */
package com.pritetor.capiramobilev3.ui.container

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.base.data.Container
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun BottomNavigationBar(
    bottomNavBar: List<Container>?,
    onClick: (String?, SelectorArguments?, ctx: Context) -> Unit
) {
    // Context is read here because the clickable lambda is not a composable scope and cannot read
    // LocalContext itself.
    val ctx = LocalContext.current
    Row(
        Modifier
            .height(V3Theme.bottomNavigationBarHeight)
            .background(V3Theme.BottomNavBar.backgroundColor)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each column gets weight 1f, so with four containers each takes a quarter of the width; a
        // null list skips the loop entirely.
        bottomNavBar?.forEach() { container ->
            Column(
                Modifier
                    .weight(1f)
                    .clickable(role = Role.Button) {
                        // Selector type and arguments are forwarded unchanged and may be null;
                        // interpreting them is left to the caller.
                        onClick(container.selectorType, container.selectorArguments, ctx)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                if (V3Theme.BottomNavBar.showImage) {
                    // When imageData is null or convertBase64 yields null, the image is skipped
                    // and only the title, if enabled, remains.
                    val img = container.imageData?.convertBase64()
                    img?.let {
                        // Color.Transparent means "no tint": the bitmap keeps its own colors,
                        // while any other iconColor recolors it through a tint filter.
                        if (V3Theme.BottomNavBar.iconColor != Color.Transparent) {
                            // Weight 1f lets the image fill the column height left over after the
                            // title, and its width is capped at the bar height.
                            Image(
                                bitmap = img.asImageBitmap(),
                                contentDescription = null,
                                Modifier
                                    .padding(top = 4.dp)
                                    .weight(1f)
                                    .width(V3Theme.bottomNavigationBarHeight),
                                colorFilter = ColorFilter.tint(V3Theme.BottomNavBar.iconColor)
                            )
                        } else {
                            Image(
                                bitmap = img.asImageBitmap(),
                                contentDescription = null,
                                Modifier
                                    .padding(top = 4.dp)
                                    .weight(1f)
                                    .width(V3Theme.bottomNavigationBarHeight)
                            )
                        }
                    }
                }

                // A null title renders as an empty string, and maxLines 1 keeps every column the
                // same height.
                if (V3Theme.BottomNavBar.showTitle) {
                    CTStandardText(
                        text = container.title ?: "",
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxWidth(),
                        color = V3Theme.BottomNavBar.fontColor,
                        maxLines = 1,
                        fontFamily = V3Theme.BottomNavBar.fontFamily,
                        fontSize = V3Theme.BottomNavBar.fontSize,
                        fontWeight = V3Theme.BottomNavBar.fontWeight,
                        fontStyle = V3Theme.BottomNavBar.fontStyle,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BottomNavigationBarPreview() {
    // The preview applies the theme but renders no bar content.
    V3BaseTheme {
    }
}
