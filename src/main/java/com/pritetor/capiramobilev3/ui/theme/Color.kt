package com.pritetor.capiramobilev3.ui.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

// Primary colour of the app; can be replaced at runtime
var mainColor = Color.Black

/**
 * Colour literals are 0xAARRGGBB, and alpha FF means fully opaque.
 */
val V3Black = Color.Black
val V3White = Color.White
val v3Gray = Color(0xFF6D6D6D)
val V3LightGray = Color(0xFFEAEAEC)
val v3Red = Color(0xFFC42014)
val v3Blue = Color(0xFF0030AA)
val V3Green = Color(0xFF236400)

val placeholderColor = Color(0xFF556879)
/**
 * Alpha 0x99 is 153 of 255, so this border is about 60% opaque.
 */
val branchBorder = Color(0x99969696)

val alertBackground = Color(0xFFFDF0CD)
val AlertBorder = Color(0xFFF6DE9E)
val AlertText = Color(0xFF795A25)

/**
 * Same value as v3Red and V3CheckoutOverdue, but a separate val. Changing one leaves the others as
 * they are.
 */
val CatalogRed = Color(0xFFC42014)
val CatalogGreen = Color(0xFF128129)

/**
 * Alpha 0x80 is 128 of 255, so this is white at about 50% opacity and leaves the content behind it
 * partly visible.
 */
val loadingBackground = Color(0x80FFFFFF)

val branchFiltersGrayUnselected = Color(0xFFDEE4EA)
val BranchFiltersGraySelected = Color(0xFFCAD3DE)
val BranchFiltersBorder = Color(0xFF707070)
val filterBadgeRed = Color(0xFFFF3B30)

val V3NewAlert = Color(0xFF0EA5E9)
/**
 * Same value as CatalogGreen.
 */
val V3HoldReady = Color(0xFF128129)
val V3HoldSuspended = Color(0xFF2739B1)
val V3CheckoutOverdue = Color(0xFFC42014)
val v3AccountRemove = Color(0xFFB43223)
val v3AccountHeaderBackground = Color(0xFFF0F0F5)

/**
 * Built once, when this file's values first initialise, so later changes to mainColor do not reach
 * primaryVariant or secondary here. The theme only re-reads mainColor for primary.
 */
val DefaultLightColorPalette = lightColors(
    primary = mainColor,
    primaryVariant = mainColor,
    secondary = mainColor,
    background = Color.White,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black,
)
