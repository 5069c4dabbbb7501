/*
 * Draws a Material Button with a single text label, using V3Theme.TextButton values as defaults
 * for shape, border, colors, elevation and text style, each of which a caller can override. The
 * parameters become a sized modifier, a shape, a border stroke and an elevation set, which are
 * passed to Button together with onClick and enabled. The label is drawn by CTStandardText with
 * the text style arguments. A private preview shows the button with only text and an empty click
 * handler inside V3BaseTheme.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@ExperimentalMaterialApi
@Composable
fun CTTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    useElevatedButton: Boolean = true,
    // Button Style and Accents
    backgroundColor: Color = V3Theme.TextButton.backgroundColor,
    cornerRadius: Dp = V3Theme.TextButton.cornerRadius,
    strokeColor: Color = V3Theme.TextButton.strokeColor,
    strokeSize: Dp = V3Theme.TextButton.strokeSize,
    // Text styles
    textColor: Color = V3Theme.TextButton.fontColor,
    textFontFamily: FontFamily = V3Theme.TextButton.fontFamily,
    textFontSize: TextUnit = V3Theme.TextButton.fontSize,
    textFontWeight: FontWeight = V3Theme.TextButton.fontWeight,
    // Misc
    buttonMinWidth: Dp = 44.dp,
    onClick: () -> Unit,
) {
    // Minimum height is 44.dp; the width grows with its content, starting at buttonMinWidth
    val sizedModifier = modifier.defaultMinSize(minWidth = buttonMinWidth, minHeight = 44.dp)

    // Only the background color is customized
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
    )

    // The one cornerRadius rounds all four corners equally.
    val buttonShape = RoundedCornerShape(cornerRadius)

    // A border is passed on every call, so strokeSize and strokeColor are the only way to set the
    // outline.
    val stroke = BorderStroke(width = strokeSize, color = strokeColor)

    // With useElevatedButton false, every state is 0.dp and the button is flat. With it true, the
    // button rests at 2.dp, rises to 4.dp on hover or focus and to 8.dp while pressed. A disabled
    // button is at 0.dp either way.
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = if (useElevatedButton) 2.dp else 0.dp,
        pressedElevation = if (useElevatedButton) 8.dp else 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = if (useElevatedButton) 4.dp else 0.dp,
        focusedElevation = if (useElevatedButton) 4.dp else 0.dp
    )

    // enabled is passed straight to Button, so while it is false onClick is not called.
    Button(
        onClick = onClick,
        modifier = sizedModifier,
        enabled = enabled,
        elevation = buttonElevation,
        shape = buttonShape,
        border = stroke,
        colors = buttonColors,
    ) {

        // textColor colors the label directly rather than through the content color in
        // buttonColors.
        CTStandardText(
            text = text,
            color = textColor,
            fontFamily = textFontFamily,
            fontSize = textFontSize,
            fontWeight = textFontWeight
        )
    }
}

/**
 * The preview needs the same opt-in annotation because it calls CTTextButton.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
private fun CTTextButtonPreview() {
    V3BaseTheme {

        CTTextButton(
            text = "This is text!",
            onClick = { }
        )
    }
}
