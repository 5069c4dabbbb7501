/*
 * Holds the app's visual settings in nested singleton objects of mutable fields and fills most of
 * them from a V3Config. initializeV3Theme stores the global and library StyleConfig and records
 * the tablet flag. For each property it takes the library value when non-null, otherwise the
 * global one, and passes it through a small converter. The converters turn hex strings, style
 * words, 0/1 flags and integer sizes into Compose colours, weights, styles, booleans and sp/dp
 * units, each with a fixed fallback. Before that call every field keeps its declared default, and
 * since all are plain vars, any later write changes them for every reader.
 */
package com.pritetor.capiramobilev3.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.pritetor.capiramobilev3.base.data.StyleConfig
import com.pritetor.capiramobilev3.base.data.V3Config
import java.util.Locale

object V3Theme {
    // Global style; library style takes precedence where set
    var globalStyle: StyleConfig? = null
    /**
     * Resolution is per property: a library value that is non-null wins even when empty, so an
     * empty colour string here gives the converter's default rather than the global colour.
     */
    var libraryStyle: StyleConfig? = null
    /**
     * Read by adjustFontSize, so it must hold the right value before any configured size is
     * converted.
     */
    var isTablet = false
    /**
     * initializeV3Theme never sets the bar heights; they keep these defaults unless assigned
     * elsewhere.
     */
    var topNavigationBarHeight: Dp = 48.dp
    var bottomNavigationBarHeight: Dp = 60.dp

    /**
     * Null means unset and gives 16.sp on any device. A set value is multiplied by 1.25 on
     * tablets, so 14 becomes 17.5.sp there but stays 14.sp on handhelds.
     */
    private fun adjustFontSize(input: Int?): TextUnit {
        return if (input != null) {
            if (isTablet) {
                (input.toDouble() * 1.25).sp
            } else {
                input.sp
            }
        } else {
            16.sp
        }
    }

    private fun getBoolean(number: Int?): Boolean {
        // Config flags are integers: only exactly 1 gives true, while 0, 2, negative values and
        // null all give false.
        return number == 1
    }

    private fun getBackgroundColor(hexColor: String?): Color {
        // toColorInt parses with Android's colour parser, which accepts forms such as #RRGGBB and
        // #AARRGGBB and throws IllegalArgumentException for text it cannot read. A malformed
        // non-empty value therefore stops initializeV3Theme, while null or empty gives white.
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.White
    }

    /**
     * Parses the same way as getBackgroundColor; an unset stroke colour becomes white, replacing
     * the Unspecified defaults declared below.
     */
    private fun getStrokeColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.White
    }

    /**
     * Unset icon colours become Transparent rather than a visible fallback.
     */
    private fun getIconColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.Transparent
    }

    /**
     * Unset text colours fall back to black.
     */
    private fun getFontColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.Black
    }

    private fun getFontFamily(input: String?): FontFamily {
        return FontFamily.Default
    }

    private fun getFontStyle(input: String?): FontStyle {
        // Only the whole word italic, in any case and with surrounding spaces ignored, gives
        // Italic. The same config field also feeds getFontWeight, so bold yields Bold with Normal
        // style, italic yields Italic with Normal weight, and bold italic matches neither.
        return if (input?.lowercase(Locale.ROOT)?.trim() == "italic") FontStyle.Italic
        else FontStyle.Normal
    }

    private fun getFontWeight(input: String?): FontWeight {
        // Matching is exact after lowercasing and trimming, so a value such as semibold or 700
        // gives Normal.
        return if (input?.lowercase(Locale.ROOT)?.trim() == "bold") FontWeight.Bold
        else FontWeight.Normal
    }

    object StandardColors {
        /**
         * ARGB literals: the 0x99 alpha makes cardBorder partly transparent, while iconGray is
         * opaque.
         */
        var iconGray = Color(0xFFA0A4AD)
        var cardBorder = Color(0x99969696)
        /**
         * initializeV3Theme overwrites this with the text button background colour, so checkboxes
         * follow that button's colour.
         */
        var checkboxColor: Color = Color.Red
    }

    object StandardText {
        var onPrimaryFontColor: Color = Color.White
        var onLinkFontColor: Color = v3Blue
        /**
         * Unspecified lets a Text take its colour from the surrounding style instead.
         */
        var regularTextColor: Color = Color.Unspecified
        var regularFontWeight: FontWeight = FontWeight.Normal
        var boldFontWeight: FontWeight = FontWeight.Bold
        var fontFamily: FontFamily = FontFamily.Default
        var fontStyle: FontStyle = FontStyle.Normal
        /**
         * Handheld sizes. On tablets initializeV3Theme raises small, regular and large to 18, 20
         * and 24 sp; extraSmallFontSize is never changed.
         */
        var regularFontSize: TextUnit = 16.sp
        var largeFontSize: TextUnit = 18.sp
        var smallFontSize: TextUnit = 14.sp
        var extraSmallFontSize: TextUnit = 12.sp
    }

    /**
     * Material type-scale sizes, matching the app typography.
     */
    object TypeScale {
        /**
         * Read from typography once, when TypeScale is first accessed, and not refreshed
         * afterwards.
         */
        var h6: TextUnit = typography.h6.fontSize
    }

    object CustomScreen {
        /**
         * initializeV3Theme sets none of the CustomScreen values, so they keep these defaults
         * unless assigned elsewhere.
         */
        var gridColumnCount: Int = 2
        var horizontalPadding: Dp = 8.dp
        var containerButtonImageHeight: Dp = 90.dp
        var containerButtonImageWidth: Dp = 160.dp
        var containerHorizontalButtonPadding: Dp = 8.dp
        var containerGridButtonPadding: Dp = 2.dp
    }

    object ContainerButton {
        var backgroundColor: Color = Color.Unspecified
        var iconColor: Color = Color.Transparent
        var strokeColor: Color = Color.Unspecified
        var strokeSize: Dp = 0.dp
        var titleFontColor: Color = Color.Unspecified
        var titleFontWeight: FontWeight = FontWeight.Normal
        var titleFontFamily: FontFamily = FontFamily.Default
        var titleFontStyle: FontStyle = FontStyle.Normal
        /**
         * Stays 0.sp until initializeV3Theme replaces it with titleTabletFontSize or
         * titleHandheldFontSize; no config field feeds it.
         */
        var titleFontSize: TextUnit = 0.sp
        var titleHandheldFontSize: TextUnit = 20.sp
        var titleTabletFontSize: TextUnit = 24.sp
        var descriptionFontColor: Color = Color.Unspecified
        var descriptionFontWeight: FontWeight = FontWeight.Normal
        var descriptionFontFamily: FontFamily = FontFamily.Default
        var descriptionFontStyle: FontStyle = FontStyle.Normal
        /**
         * Like titleFontSize, filled only from the preset handheld or tablet size during
         * initialisation.
         */
        var descriptionFontSize: TextUnit = 0.sp
        var descriptionHandheldFontSize: TextUnit = 16.sp
        var descriptionTabletFontSize: TextUnit = 20.sp
        /**
         * The show flags start false and are set from 0/1 config values through getBoolean.
         */
        var showImage: Boolean = false
        var showTitle: Boolean = false
        var showDescription: Boolean = false
    }

    object TextButton {
        /**
         * White matches the getBackgroundColor fallback, so an unset background looks the same
         * before and after initialisation.
         */
        var backgroundColor: Color = Color.White
        var strokeColor: Color = Color.Unspecified
        var strokeSize: Dp = 0.dp
        var cornerRadius: Dp = 0.dp
        var fontColor: Color = Color.Unspecified
        var fontWeight: FontWeight = FontWeight.Bold
        var fontFamily: FontFamily = FontFamily.Default
        var fontStyle: FontStyle = FontStyle.Normal
        var fontSize: TextUnit = 16.sp
    }

    object BottomNavBar {
        /**
         * These are Unspecified only before initialisation. Afterwards an unset background becomes
         * white, an unset icon Transparent and unset text black.
         */
        var backgroundColor: Color = Color.Unspecified
        var iconColor: Color = Color.Unspecified
        var fontColor: Color = Color.Unspecified
        var fontWeight: FontWeight = FontWeight.Normal
        var fontFamily: FontFamily = FontFamily.Default
        var fontStyle: FontStyle = FontStyle.Normal
        var fontSize: TextUnit = 16.sp
        var showImage: Boolean = false
        var showTitle: Boolean = false
    }

    object TopNavBar {
        var backgroundColor: Color = Color.Unspecified
        var arrowColor: Color = Color.Unspecified
        var fontColor: Color = Color.Unspecified
        var fontWeight: FontWeight = FontWeight.Normal
        var fontFamily: FontFamily = FontFamily.Default
        var fontStyle: FontStyle = FontStyle.Normal
        /**
         * Holds 20.sp only until initialisation. adjustFontSize then sets 16.sp when unset, or the
         * configured size, scaled on tablets.
         */
        var fontSize: TextUnit = 20.sp
        var showHeaderImage: Boolean = false
        var showArrow: Boolean = false
        var showTitle: Boolean = false
    }

    /**
     * Must run before the UI reads the theme objects. Each call rewrites every config-driven
     * field, so a second call with a new V3Config replaces earlier values. A null
     * libraryConfiguration makes libraryStyle null, leaving only global values; if both styles are
     * null, every property gets its converter fallback.
     */
    fun initializeV3Theme(
        v3Config: V3Config, isTablet: Boolean
    ) {
        globalStyle = v3Config.globalStyleConfig
        libraryStyle = v3Config.libraryConfiguration?.styleConfig
        // Set before any adjustFontSize call below, because that helper reads this field rather
        // than the parameter.
        this.isTablet = isTablet
        // Only the tablet branch writes StandardText sizes, so a later call with false leaves any
        // earlier tablet sizes in place.
        if (isTablet) {
            StandardText.smallFontSize = 18.sp
            StandardText.regularFontSize = 20.sp
            StandardText.largeFontSize = 24.sp
        }

        // Reuses the text button background key: library first, then global, then white.
        StandardColors.checkboxColor = getBackgroundColor(
            libraryStyle?.textButtonBackgroundColor ?: globalStyle?.textButtonBackgroundColor
        )

        TextButton.backgroundColor =
            getBackgroundColor(libraryStyle?.textButtonBackgroundColor ?: globalStyle?.textButtonBackgroundColor)
        TextButton.strokeColor =
            getStrokeColor(libraryStyle?.textButtonBorderStrokeColor ?: globalStyle?.textButtonBorderStrokeColor)
        // Config values are taken as whole numbers and applied as dp; a missing value in both
        // libraryStyle and globalStyle gives no border.
        TextButton.strokeSize =
            (libraryStyle?.textButtonBorderStrokePixelSize ?: globalStyle?.textButtonBorderStrokePixelSize ?: 0).dp
        // Uses the same integer-to-dp rule and zero default as the stroke size above.
        TextButton.cornerRadius = (libraryStyle?.textButtonCornerRadius ?: globalStyle?.textButtonCornerRadius ?: 0).dp
        TextButton.fontColor =
            getFontColor(libraryStyle?.textButtonTitleTextColor ?: globalStyle?.textButtonTitleTextColor)
        // Weight and style both read textButtonTitleTextStyle; getFontStyle shows how one word
        // maps to each.
        TextButton.fontWeight =
            getFontWeight(libraryStyle?.textButtonTitleTextStyle ?: globalStyle?.textButtonTitleTextStyle)
        TextButton.fontFamily =
            getFontFamily(libraryStyle?.textButtonTitleFontFamily ?: globalStyle?.textButtonTitleFontFamily)
        TextButton.fontStyle =
            getFontStyle(libraryStyle?.textButtonTitleTextStyle ?: globalStyle?.textButtonTitleTextStyle)
        // Null in both libraryStyle and globalStyle gives 16.sp here, not the StandardText size; on tablets any
        // configured size is scaled by 1.25, e.g. 16 becomes 20.sp.
        TextButton.fontSize = adjustFontSize(libraryStyle?.textButtonTitleFontSize ?: globalStyle?.textButtonTitleFontSize)

        ContainerButton.backgroundColor = getBackgroundColor(
            libraryStyle?.containerButtonBackgroundColor ?: globalStyle?.containerButtonBackgroundColor
        )
        ContainerButton.iconColor =
            getIconColor(libraryStyle?.containerButtonIconColor ?: globalStyle?.containerButtonIconColor)
        ContainerButton.strokeColor = getStrokeColor(
            libraryStyle?.containerButtonBorderStrokeColor ?: globalStyle?.containerButtonBorderStrokeColor
        )
        ContainerButton.strokeSize =
            (libraryStyle?.containerButtonBorderStrokePixelSize ?: globalStyle?.containerButtonBorderStrokePixelSize
            ?: 0).dp
        ContainerButton.titleFontColor =
            getFontColor(libraryStyle?.containerButtonTitleTextColor ?: globalStyle?.containerButtonTitleTextColor)
        ContainerButton.titleFontWeight =
            getFontWeight(libraryStyle?.containerButtonTitleTextStyle ?: globalStyle?.containerButtonTitleTextStyle)
        ContainerButton.titleFontFamily =
            getFontFamily(libraryStyle?.containerButtonTitleFontFamily ?: globalStyle?.containerButtonTitleFontFamily)
        ContainerButton.titleFontStyle =
            getFontStyle(libraryStyle?.containerButtonTitleTextStyle ?: globalStyle?.containerButtonTitleTextStyle)
        // Title and description sizes come from the preset fields, not from config, and are not
        // scaled by adjustFontSize. A tablet, for example, gets 24.sp titles and 20.sp
        // descriptions.
        ContainerButton.titleFontSize =
            if (isTablet) ContainerButton.titleTabletFontSize else ContainerButton.titleHandheldFontSize
        ContainerButton.descriptionFontColor = getFontColor(
            libraryStyle?.containerButtonDescriptionTextColor ?: globalStyle?.containerButtonDescriptionTextColor
        )
        ContainerButton.descriptionFontWeight = getFontWeight(
            libraryStyle?.containerButtonDescriptionTextStyle ?: globalStyle?.containerButtonDescriptionTextStyle
        )
        ContainerButton.descriptionFontFamily = getFontFamily(
            libraryStyle?.containerButtonDescriptionFontFamily ?: globalStyle?.containerButtonDescriptionFontFamily
        )
        ContainerButton.descriptionFontStyle = getFontStyle(
            libraryStyle?.containerButtonDescriptionTextStyle ?: globalStyle?.containerButtonDescriptionTextStyle
        )
        ContainerButton.descriptionFontSize =
            if (isTablet) ContainerButton.descriptionTabletFontSize else ContainerButton.descriptionHandheldFontSize
        // A library value of 0 overrides a global 1, because the elvis operator only skips null.
        ContainerButton.showImage =
            getBoolean(libraryStyle?.containerButtonShowImage ?: globalStyle?.containerButtonShowImage)
        ContainerButton.showTitle =
            getBoolean(libraryStyle?.containerButtonShowTitle ?: globalStyle?.containerButtonShowTitle)
        ContainerButton.showDescription =
            getBoolean(libraryStyle?.containerButtonShowDescription ?: globalStyle?.containerButtonShowDescription)

        BottomNavBar.backgroundColor = getBackgroundColor(
            libraryStyle?.bottomNavButtonBackgroundColor ?: globalStyle?.bottomNavButtonBackgroundColor
        )
        BottomNavBar.iconColor =
            getIconColor(libraryStyle?.bottomNavButtonIconColor ?: globalStyle?.bottomNavButtonIconColor)
        BottomNavBar.fontColor = getFontColor(
            libraryStyle?.bottomNavButtonTitleTextColor ?: globalStyle?.bottomNavButtonTitleTextColor
        )
        BottomNavBar.fontWeight = getFontWeight(
            libraryStyle?.bottomNavButtonTitleTextStyle ?: globalStyle?.bottomNavButtonTitleTextStyle
        )
        BottomNavBar.fontFamily = getFontFamily(
            libraryStyle?.bottomNavButtonTitleFontFamily ?: globalStyle?.bottomNavButtonTitleFontFamily
        )
        BottomNavBar.fontStyle = getFontStyle(
            libraryStyle?.bottomNavButtonTitleTextStyle ?: globalStyle?.bottomNavButtonTitleTextStyle
        )
        // Uses the configured bar title size, scaled on tablets; an unset size gives 16.sp.
        BottomNavBar.fontSize =
            adjustFontSize(libraryStyle?.bottomNavButtonTitleFontSize ?: globalStyle?.bottomNavButtonTitleFontSize)

        BottomNavBar.showImage =
            getBoolean(libraryStyle?.bottomNavButtonShowImage ?: globalStyle?.bottomNavButtonShowImage)
        BottomNavBar.showTitle =
            getBoolean(libraryStyle?.bottomNavButtonShowTitle ?: globalStyle?.bottomNavButtonShowTitle)

        // The header image flag reads displayHeaderImage, a key without the topNavBar prefix.
        TopNavBar.showHeaderImage = getBoolean(libraryStyle?.displayHeaderImage ?: globalStyle?.displayHeaderImage)
        TopNavBar.backgroundColor =
            getBackgroundColor(libraryStyle?.topNavBarBackgroundColor ?: globalStyle?.topNavBarBackgroundColor)
        // The arrow goes through the icon converter, so an unset arrow colour is Transparent.
        TopNavBar.arrowColor = getIconColor(libraryStyle?.topNavBarArrowColor ?: globalStyle?.topNavBarArrowColor)
        TopNavBar.fontColor =
            getFontColor(libraryStyle?.topNavBarTitleTextColor ?: globalStyle?.topNavBarTitleTextColor)
        TopNavBar.fontWeight =
            getFontWeight(libraryStyle?.topNavBarTitleTextStyle ?: globalStyle?.topNavBarTitleTextStyle)
        TopNavBar.fontFamily =
            getFontFamily(libraryStyle?.topNavBarTitleFontFamily ?: globalStyle?.topNavBarTitleFontFamily)
        TopNavBar.fontStyle =
            getFontStyle(libraryStyle?.topNavBarTitleTextStyle ?: globalStyle?.topNavBarTitleTextStyle)
        TopNavBar.fontSize =
            adjustFontSize(libraryStyle?.topNavBarTitleFontSize ?: globalStyle?.topNavBarTitleFontSize)
        TopNavBar.showArrow = getBoolean(libraryStyle?.topNavBarShowArrow ?: globalStyle?.topNavBarShowArrow)
        TopNavBar.showTitle = getBoolean(libraryStyle?.topNavBarShowTitle ?: globalStyle?.topNavBarShowTitle)
    }

}
