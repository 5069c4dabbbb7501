/*
 * Draws a full-width, tappable settings-style row with a text label on the left and a
 * right-pointing arrow on the right, plus a design-time preview of it. The row emits nothing when
 * the title is null, and a tap anywhere inside its padding calls the caller's onClick with the
 * button role.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun AccountOptionRow(
    title: String?,
    onClick: () -> Unit,
) {
    // A null title skips the whole row, so callers can pass optional labels without checking them
    // first.
    title?.let {
        // Padding comes before clickable, so the outer 8dp margin stays outside the touch and
        // ripple area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(role = Role.Button, onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CTStandardText(text = title, modifier = Modifier.padding(start = 10.dp))
            // The arrow has no content description, so accessibility services announce only the
            // title and the button role.
            Icon(
                painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_right_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(24.dp),
                tint = V3Theme.StandardColors.iconGray,
            )
        }
    }
}

@Preview
@Composable
private fun AccountOptionRowPreview() {
    V3BaseTheme {
        AccountOptionRow(title = "This is a title", onClick = { })
    }
}
