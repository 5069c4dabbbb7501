/*
 * Draws a forward-arrow icon at 32dp, gray-tinted by default, that acts as a button with the
 * Button role only when a click handler is passed.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun CTLongArrowIcon(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.ic_baseline_arrow_forward_24),
    tint: Color = V3Theme.StandardColors.iconGray,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The 32dp size follows the caller's modifier, so a size the caller already set takes
    // precedence. The empty lambda only satisfies clickable's non-null parameter and never runs,
    // because enabled is false whenever onClick is null.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(32.dp)
            .clickable(
                // Only clickable when a click handler is supplied
                enabled = (null != onClick),
                role = Role.Button,
                onClick = onClick ?: {},
            ),
        tint = tint,
    )
}
