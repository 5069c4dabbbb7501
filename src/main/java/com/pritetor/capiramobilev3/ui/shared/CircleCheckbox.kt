/*
 * Draws a round check-state icon button that shows a filled check circle when checked and an empty
 * ring otherwise, and reports taps to its caller.
 */
package com.pritetor.capiramobilev3.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun CircleCheckbox(
    descriptionResId: Int? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onChecked: () -> Unit,
) {
    // The caller owns the state: this only picks the drawable from `checked`, so the icon changes
    // only when the caller passes a new value.
    val image =
        if (checked) R.drawable.ic_baseline_check_circle_24 else R.drawable.ic_baseline_radio_button_unchecked_24
    // The tap reports no new value, so `onChecked` must flip the state itself; while `enabled` is
    // false the button ignores taps.
    IconButton(onClick = { onChecked() }, enabled = enabled) {
        Icon(
            painterResource(id = image),
            modifier = Modifier.background(Color.Transparent, shape = CircleShape),
            contentDescription = descriptionResId?.let { stringResource(id = it) },
            tint = Color.Black
        )
    }
}

@Preview
@Composable
private fun CircleCheckboxPreview() {
    V3BaseTheme {
        // Renders the checked state with no description and a no-op tap handler.
        CircleCheckbox(null, true) {}
    }
}
