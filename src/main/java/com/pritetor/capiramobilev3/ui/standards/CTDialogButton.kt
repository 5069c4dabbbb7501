/*
 * Draws a full-width dialog button whose transparent background and square corners make it look
 * like plain text, and passes taps straight to the caller's onClick.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun CTDialogButton(text: String, textColor: Color? = null, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        shape = RoundedCornerShape(0.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
            disabledElevation = 0.dp
        )
    ) {
        // A null textColor falls back to black, and the 8 dp padding sits inside the button around
        // the label.
        CTStandardText(text, modifier = Modifier.padding(8.dp), color = textColor ?: Color.Black)
    }
}

@Preview
@Composable
private fun CTDialogButtonPreview() {
    V3BaseTheme {
    }
}
