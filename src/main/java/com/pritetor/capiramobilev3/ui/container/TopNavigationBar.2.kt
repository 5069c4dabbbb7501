package com.pritetor.capiramobilev3.ui.container

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Square icon button for the top bar, always tinted with the bar's arrow colour, whatever colours
 * the drawable has.
 */
@Composable
private fun TopNavBarImageButton(
    @DrawableRes imageRes: Int,
    @StringRes contentDescriptionId: Int,
    padding: Dp = 10.dp,
    onClick: () -> Unit
) {
    // Modifier order matters: size fixes a square as tall as the bar, padding then shrinks the
    // drawn image inside it, and clickable comes last, so only the inner padded area takes taps,
    // not the full square.
    Image(
        painter = painterResource(imageRes),
        contentDescription = stringResource(contentDescriptionId),
        modifier = Modifier
            .size(V3Theme.topNavigationBarHeight)
            .padding(padding)
            .clickable { onClick() },
        colorFilter = ColorFilter.tint(V3Theme.TopNavBar.arrowColor)
    )
}
