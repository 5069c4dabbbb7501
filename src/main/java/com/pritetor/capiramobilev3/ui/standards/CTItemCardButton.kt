package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Full-width button drawn as the bottom strip of an item card. Every parameter has a default, so
 * it can be called with no arguments.
 */
@Composable
fun CTItemCardButton(
    text: String? = null,
    backgroundColor: Color? = null,
    textColor: Color? = null,
    topMargin: Dp = 0.dp,
    bottomCornerRadius: Dp = 5.dp,
    borderWidth: Dp = 2.dp,
    borderColor: Color = Color.White,
    onClick: () -> Unit = {}
) {
    // Only the bottom corners are rounded, so the button sits flush under the card above it. The
    // whole card is the click target, and its border is a borderWidth-wide stroke of borderColor.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topMargin)
            .clickable (
                onClick = onClick
            ),
        shape = RoundedCornerShape(0.dp, 0.dp, bottomCornerRadius, bottomCornerRadius),
        backgroundColor = backgroundColor?: V3Theme.TextButton.backgroundColor ,
        border = BorderStroke(borderWidth, borderColor)
    ){
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A null text renders as an empty string, so the button keeps its height. Null
            // colors fall back to the TextButton theme values.
            CTStandardText(
                text = text ?: "",
                modifier = Modifier.padding(5.dp),
                fontFamily = V3Theme.TextButton.fontFamily,
                color = textColor ?: V3Theme.TextButton.fontColor,
                fontSize = V3Theme.TextButton.fontSize,
                fontWeight = V3Theme.StandardText.boldFontWeight
            )
        }
    }
}

/**
 * Preview wraps the button in V3BaseTheme so the V3Theme defaults resolve.
 */
@Composable
@Preview(showBackground = true)
private fun CTItemCardButtonPreview(){
    V3BaseTheme {
        CTItemCardButton(
            text = "Sample Text"
        )
    }
}
