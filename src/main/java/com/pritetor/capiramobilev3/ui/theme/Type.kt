/*
 * Defines the app's Material text styles in two ways: a fixed set of thirteen styles with preset
 * weights, sizes and letter spacing, and a builder that produces the same thirteen styles from a
 * JSONTypography object. The builder reads each style's integer weight and style codes and turns
 * them into Compose values through two private lookup functions. It then turns each numeric size
 * and spacing into sp units. The fixed set and the built set share nothing, so a Typography built
 * from JSON replaces every style at once rather than overriding single entries of the preset one.
 */
package com.pritetor.capiramobilev3.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val typography = Typography(
    h1 = TextStyle (
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontSize = 96.sp,
        letterSpacing = (-1.5).sp
    ),
    h2 = TextStyle (
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontSize = 60.sp,
        letterSpacing = (-0.5).sp
    ),
    h3 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 48.sp,
        letterSpacing = 0.sp
    ),
    h4 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 34.sp,
        letterSpacing = 0.25.sp
    ),
    h5 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 24.sp,
        letterSpacing = 0.sp
    ),
    h6 = TextStyle (
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 18.sp,
        letterSpacing = 0.15.sp
    ),
    subtitle1 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp
    ),
    subtitle2 = TextStyle (
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.1.sp
    ),
    body1 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp
    ),
    body2 = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp
    ),
    button = TextStyle (
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp
    ),
    caption = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.4.sp
    ),
    overline = TextStyle (
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 10.sp,
        letterSpacing = 1.5.sp
    )
)

// Maps a numeric weight code from the JSON theme to a FontWeight
private fun getFontWeight (weight: Int) : FontWeight {
    // Any code outside 0 to 7, negative or too large, falls through to Normal, the same weight
    // that code 4 gives. A malformed theme value therefore still yields a usable style instead of
    // failing.
    return when (weight) {
        0   -> FontWeight.ExtraLight
        1   -> FontWeight.Light
        // The codes do not rise with weight. 0 gives ExtraLight (200), 1 gives Light (300) and 2
        // gives Thin (100), while 3 gives Medium (500) and 4 gives Normal (400). From 5 upward the
        // codes do rise: SemiBold (600), Bold (700) and ExtraBold (800). Theme data must follow
        // this table as it stands, and renumbering any branch changes how every existing theme
        // renders.
        2   -> FontWeight.Thin
        3   -> FontWeight.Medium
        4   -> FontWeight.Normal
        5   -> FontWeight.SemiBold
        6   -> FontWeight.Bold
        7   -> FontWeight.ExtraBold
        else -> FontWeight.Normal
    }
}

// Maps a numeric style code from the JSON theme to a FontStyle
private fun getFontStyle (style: Int): FontStyle {
    // Only code 0 selects italics. Code 1 and every other value give Normal, so the explicit 1
    // branch and the else branch behave alike. For example, a style code of 2 renders upright.
    return when (style) {
        0 -> FontStyle.Italic
        1 -> FontStyle.Normal
        else -> FontStyle.Normal
    }
}

/**
 * Builds a new Typography whose thirteen slots (h1 to h6, subtitle1, subtitle2, body1, body2,
 * button, caption and overline) each read the JSON entry of the same name. For example, an h1
 * entry with fontWeight 6, fontStyle 0, fontSize 32 and letterSpacing 0.5 yields a bold italic
 * 32.sp style with 0.5.sp spacing.
 */
fun getTypography (jsonTypography: JSONTypography): Typography {
    return Typography (
        h1 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h1.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h1.fontStyle),
            fontSize = jsonTypography.h1.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h1.letterSpacing.toDouble().sp
        ),
        h2 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h2.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h2.fontStyle),
            fontSize = jsonTypography.h2.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h2.letterSpacing.toDouble().sp
        ),
        h3 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h3.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h3.fontStyle),
            fontSize = jsonTypography.h3.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h3.letterSpacing.toDouble().sp
        ),
        h4 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h4.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h4.fontStyle),
            fontSize = jsonTypography.h4.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h4.letterSpacing.toDouble().sp
        ),
        h5 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h5.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h5.fontStyle),
            fontSize = jsonTypography.h5.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h5.letterSpacing.toDouble().sp
        ),
        h6 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.h6.fontWeight),
            fontStyle = getFontStyle(jsonTypography.h6.fontStyle),
            fontSize = jsonTypography.h6.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.h6.letterSpacing.toDouble().sp
        ),
        subtitle1 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.subtitle1.fontWeight),
            fontStyle = getFontStyle(jsonTypography.subtitle1.fontStyle),
            fontSize = jsonTypography.subtitle1.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.subtitle1.letterSpacing.toDouble().sp
        ),
        subtitle2 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.subtitle2.fontWeight),
            fontStyle = getFontStyle(jsonTypography.subtitle2.fontStyle),
            fontSize = jsonTypography.subtitle2.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.subtitle2.letterSpacing.toDouble().sp
        ),
        body1 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.body1.fontWeight),
            fontStyle = getFontStyle(jsonTypography.body1.fontStyle),
            fontSize = jsonTypography.body1.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.body1.letterSpacing.toDouble().sp
        ),
        body2 = TextStyle(
            fontWeight = getFontWeight(jsonTypography.body2.fontWeight),
            fontStyle = getFontStyle(jsonTypography.body2.fontStyle),
            fontSize = jsonTypography.body2.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.body2.letterSpacing.toDouble().sp
        ),
        button = TextStyle(
            fontWeight = getFontWeight(jsonTypography.button.fontWeight),
            fontStyle = getFontStyle(jsonTypography.button.fontStyle),
            fontSize = jsonTypography.button.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.button.letterSpacing.toDouble().sp
        ),
        caption = TextStyle(
            fontWeight = getFontWeight(jsonTypography.caption.fontWeight),
            fontStyle = getFontStyle(jsonTypography.caption.fontStyle),
            fontSize = jsonTypography.caption.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.caption.letterSpacing.toDouble().sp
        ),
        overline = TextStyle(
            fontWeight = getFontWeight(jsonTypography.overline.fontWeight),
            fontStyle = getFontStyle(jsonTypography.overline.fontStyle),
            fontSize = jsonTypography.overline.fontSize.toDouble().sp,
            letterSpacing = jsonTypography.overline.letterSpacing.toDouble().sp
        )
    )
}
