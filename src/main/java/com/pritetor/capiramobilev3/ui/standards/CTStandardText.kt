/*
 * Wraps Material Text so that callers get the app's theme values for colour, font family, size,
 * weight and style, a Start alignment, and a one-line limit with an ellipsis. Every parameter is
 * passed straight through, so overriding one leaves the rest at their V3Theme defaults.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * The app's text: one line unless maxLines says otherwise, styled from V3Theme.StandardText by
 * default.
 */
@Composable
fun CTStandardText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = V3Theme.StandardText.regularTextColor,
    fontFamily: FontFamily = V3Theme.StandardText.fontFamily,
    fontSize: TextUnit = V3Theme.StandardText.regularFontSize,
    fontWeight: FontWeight = V3Theme.StandardText.regularFontWeight,
    fontStyle: FontStyle = V3Theme.StandardText.fontStyle,
    textAlign: TextAlign = TextAlign.Start,
) {
    // maxLines and overflow work together. With the defaults of 1 and Ellipsis, a string wider
    // than the space is cut to one line that ends in an ellipsis. Raising maxLines lets the text
    // wrap first.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}
