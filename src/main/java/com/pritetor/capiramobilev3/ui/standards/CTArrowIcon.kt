package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Decorative right-pointing chevron at the end of a list row; it has no content description.
 */
@Composable
fun CTArrowIcon(
    modifier: Modifier = Modifier,
    tint: Color = V3Theme.StandardColors.iconGray,
) {
    // A null contentDescription keeps the icon out of accessibility services. Callers may override
    // the gray tint.
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}
