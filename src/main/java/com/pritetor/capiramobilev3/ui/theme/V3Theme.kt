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

/**
 * Process-wide mutable theme state: every value below is a default until initializeV3Theme runs,
 * and calling it again overwrites them, except that the tablet font bumps are never undone.
 */
object V3Theme {
    // Global style; library style (l) takes precedence where set
    var g: StyleConfig? = null
    var l: StyleConfig? = null
    var isTablet = false
    var topNavigationBarHeight: Dp = 48.dp
    var bottomNavigationBarHeight: Dp = 60.dp

    /**
     * Null means no size was configured; a tablet scales a set size, e.g. 14 becomes 17.5.sp, but
     * the null fallback stays 16.sp on every device.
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

    /**
     * Only exactly 1 counts as true, so the config has to use 1/0 rather than any non-zero value.
     */
    private fun getBoolean(number: Int?): Boolean {
        return number == 1
    }

    /**
     * Null or empty falls back to white; any other string goes to toColorInt, which throws on text
     * it cannot parse, so a bad hex value aborts initializeV3Theme partway with the earlier fields
     * already assigned.
     */
    private fun getBackgroundColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.White
    }

    private fun getStrokeColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.White
    }

    /**
     * Icons fall back to transparent rather than white, so an unset icon color draws nothing
     * visible.
     */
    private fun getIconColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.Transparent
    }

    /**
     * Text falls back to black, unlike the Unspecified defaults on the objects below, so once
     * initialized text is never left to the surrounding theme color.
     */
    private fun getFontColor(hexColor: String?): Color {
        return if (!hexColor.isNullOrEmpty()) Color(hexColor.toColorInt())
        else Color.Black
    }

    /**
     * The input is ignored: every configured font family resolves to the default family.
     */
    private fun getFontFamily(input: String?): FontFamily {
        return FontFamily.Default
    }

    private fun getFontStyle(input: String?): FontStyle {
        // Matching is case-insensitive and ignores surrounding spaces, so " Italic " counts;
        // Locale.ROOT keeps lowercasing the same in every device language.
        return if (input?.lowercase(Locale.ROOT)?.trim() == "italic") FontStyle.Italic
        else FontStyle.Normal
    }

    private fun getFontWeight(input: String?): FontWeight {
        return if (input?.lowercase(Locale.ROOT)?.trim() == "bold") FontWeight.Bold
        else FontWeight.Normal
    }

    /**
     * Defaults used as they stand unless a caller assigns them; only checkboxColor is set during
     * initialization.
     */
    object StandardColors {
        var iconGray = Color(0xFFA0A4AD)
        var cardBorder = Color(0x99969696)
        var checkboxColor: Color = Color.Red
    }

    /**
     * Only the three main sizes change, and only on tablets; the other fields keep these values
     * after initialization.
     */
    object StandardText {
        var onPrimaryFontColor: Color = Color.White
        var onLinkFontColor: Color = v3Blue
        var regularTextColor: Color = Color.Unspecified
        var regularFontWeight: FontWeight = FontWeight.Normal
        var boldFontWeight: FontWeight = FontWeight.Bold
        var fontFamily: FontFamily = FontFamily.Default
        var fontStyle: FontStyle = FontStyle.Normal
        var regularFontSize: TextUnit = 16.sp
        var largeFontSize: TextUnit = 18.sp
        var smallFontSize: TextUnit = 14.sp
        var extraSmallFontSize: TextUnit = 12.sp
    }

    /**
     * Material type-scale sizes, matching the app typography.
     */
    object TypeScale {
        var h6: TextUnit = typography.h6.fontSize
    }

    object CustomScreen {
        var gridColumnCount: Int = 2
        var horizontalPadding: Dp = 8.dp
        var containerButtonImageHeight: Dp = 90.dp
        var containerButtonImageWidth: Dp = 160.dp
        var containerHorizontalButtonPadding: Dp = 8.dp
        var containerGridButtonPadding: Dp = 2.dp
    }

    /**
     * Size fields start at 0.sp and stay there until initialization assigns the handheld or tablet
     * size.
     */
    object ContainerButton {
        var backgroundColor: Color = Color.Unspecified
        var iconColor: Color = Color.Transparent
        var strokeColor: Color = Color.Unspecified
        var strokeSize: Dp = 0.dp
        var titleFontColor: Color = Color.Unspecified
        var titleFontWeight: FontWeight = FontWeight.Normal
        var titleFontFamily: FontFamily = FontFamily.Default
        var titleFontStyle: FontStyle = FontStyle.Normal
        var titleFontSize: TextUnit = 0.sp
        var titleHandheldFontSize: TextUnit = 20.sp
        var titleTabletFontSize: TextUnit = 24.sp
        var descriptionFontColor: Color = Color.Unspecified
        var descriptionFontWeight: FontWeight = FontWeight.Normal
        var descriptionFontFamily: FontFamily = FontFamily.Default
        var descriptionFontStyle: FontStyle = FontStyle.Normal
        var descriptionFontSize: TextUnit = 0.sp
        var descriptionHandheldFontSize: TextUnit = 16.sp
        var descriptionTabletFontSize: TextUnit = 20.sp
        var showImage: Boolean = false
        var showTitle: Boolean = false
        var showDescription: Boolean = false
    }

    object TextButton {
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
        var fontSize: TextUnit = 20.sp
        var showHeaderImage: Boolean = false
        var showArrow: Boolean = false
        var showTitle: Boolean = false
    }

    fun initializeV3Theme(
        v3Config: V3Config, isTablet: Boolean
    ) {
        g = v3Config.globalStyleConfig
        l = v3Config.libraryConfiguration?.styleConfig
        this.isTablet = isTablet
        // Runs only when isTablet is true, so a later call with false leaves the 18/20/24 sizes in
        // place rather than restoring 14/16/18.
        if (isTablet) {
            StandardText.smallFontSize = 18.sp
            StandardText.regularFontSize = 20.sp
            StandardText.largeFontSize = 24.sp
        }

        // Checkbox tint follows the text button background, so a change to that config field
        // recolors both.
        StandardColors.checkboxColor = getBackgroundColor(
            l?.textButtonBackgroundColor ?: g?.textButtonBackgroundColor
        )

        TextButton.backgroundColor =
            getBackgroundColor(l?.textButtonBackgroundColor ?: g?.textButtonBackgroundColor)
        TextButton.strokeColor =
            getStrokeColor(l?.textButtonBorderStrokeColor ?: g?.textButtonBorderStrokeColor)
        // Config values are taken as whole numbers and applied as dp; a missing value in both l
        // and g gives no border.
        TextButton.strokeSize =
            (l?.textButtonBorderStrokePixelSize ?: g?.textButtonBorderStrokePixelSize ?: 0).dp
        TextButton.cornerRadius = (l?.textButtonCornerRadius ?: g?.textButtonCornerRadius ?: 0).dp
        TextButton.fontColor =
            getFontColor(l?.textButtonTitleTextColor ?: g?.textButtonTitleTextColor)
        TextButton.fontWeight =
            getFontWeight(l?.textButtonTitleTextStyle ?: g?.textButtonTitleTextStyle)
        TextButton.fontFamily =
            getFontFamily(l?.textButtonTitleFontFamily ?: g?.textButtonTitleFontFamily)
        // Style and weight read the same field: only "bold" sets weight and only "italic" sets
        // style, so one string cannot make text both bold and italic.
        TextButton.fontStyle =
            getFontStyle(l?.textButtonTitleTextStyle ?: g?.textButtonTitleTextStyle)
        // Null in both l and g gives 16.sp here, not the StandardText size; on tablets any
        // configured size is scaled by 1.25, e.g. 16 becomes 20.sp.
        TextButton.fontSize = adjustFontSize(l?.textButtonTitleFontSize ?: g?.textButtonTitleFontSize)

        ContainerButton.backgroundColor = getBackgroundColor(
            l?.containerButtonBackgroundColor ?: g?.containerButtonBackgroundColor
        )
        ContainerButton.iconColor =
            getIconColor(l?.containerButtonIconColor ?: g?.containerButtonIconColor)
        ContainerButton.strokeColor = getStrokeColor(
            l?.containerButtonBorderStrokeColor ?: g?.containerButtonBorderStrokeColor
        )
        ContainerButton.strokeSize =
            (l?.containerButtonBorderStrokePixelSize ?: g?.containerButtonBorderStrokePixelSize
            ?: 0).dp
        ContainerButton.titleFontColor =
            getFontColor(l?.containerButtonTitleTextColor ?: g?.containerButtonTitleTextColor)
        ContainerButton.titleFontWeight =
            getFontWeight(l?.containerButtonTitleTextStyle ?: g?.containerButtonTitleTextStyle)
        ContainerButton.titleFontFamily =
            getFontFamily(l?.containerButtonTitleFontFamily ?: g?.containerButtonTitleFontFamily)
        ContainerButton.titleFontStyle =
            getFontStyle(l?.containerButtonTitleTextStyle ?: g?.containerButtonTitleTextStyle)
        // The container title size ignores the configured font size and picks only between the
        // handheld and tablet defaults, e.g. 24.sp on a tablet.
        ContainerButton.titleFontSize =
            if (isTablet) ContainerButton.titleTabletFontSize else ContainerButton.titleHandheldFontSize
        ContainerButton.descriptionFontColor = getFontColor(
            l?.containerButtonDescriptionTextColor ?: g?.containerButtonDescriptionTextColor
        )
        ContainerButton.descriptionFontWeight = getFontWeight(
            l?.containerButtonDescriptionTextStyle ?: g?.containerButtonDescriptionTextStyle
        )
        ContainerButton.descriptionFontFamily = getFontFamily(
            l?.containerButtonDescriptionFontFamily ?: g?.containerButtonDescriptionFontFamily
        )
        ContainerButton.descriptionFontStyle = getFontStyle(
            l?.containerButtonDescriptionTextStyle ?: g?.containerButtonDescriptionTextStyle
        )
        ContainerButton.descriptionFontSize =
            if (isTablet) ContainerButton.descriptionTabletFontSize else ContainerButton.descriptionHandheldFontSize
        // The flag is true only for the value 1; null, 0 or any other number hides the element.
        ContainerButton.showImage =
            getBoolean(l?.containerButtonShowImage ?: g?.containerButtonShowImage)
        ContainerButton.showTitle =
            getBoolean(l?.containerButtonShowTitle ?: g?.containerButtonShowTitle)
        ContainerButton.showDescription =
            getBoolean(l?.containerButtonShowDescription ?: g?.containerButtonShowDescription)

        BottomNavBar.backgroundColor = getBackgroundColor(
            l?.bottomNavButtonBackgroundColor ?: g?.bottomNavButtonBackgroundColor
        )
        BottomNavBar.iconColor =
            getIconColor(l?.bottomNavButtonIconColor ?: g?.bottomNavButtonIconColor)
        BottomNavBar.fontColor = getFontColor(
            l?.bottomNavButtonTitleTextColor ?: g?.bottomNavButtonTitleTextColor
        )
        BottomNavBar.fontWeight = getFontWeight(
            l?.bottomNavButtonTitleTextStyle ?: g?.bottomNavButtonTitleTextStyle
        )
        BottomNavBar.fontFamily = getFontFamily(
            l?.bottomNavButtonTitleFontFamily ?: g?.bottomNavButtonTitleFontFamily
        )
        BottomNavBar.fontStyle = getFontStyle(
            l?.bottomNavButtonTitleTextStyle ?: g?.bottomNavButtonTitleTextStyle
        )
        BottomNavBar.fontSize =
            adjustFontSize(l?.bottomNavButtonTitleFontSize ?: g?.bottomNavButtonTitleFontSize)

        BottomNavBar.showImage =
            getBoolean(l?.bottomNavButtonShowImage ?: g?.bottomNavButtonShowImage)
        BottomNavBar.showTitle =
            getBoolean(l?.bottomNavButtonShowTitle ?: g?.bottomNavButtonShowTitle)

        TopNavBar.showHeaderImage = getBoolean(l?.displayHeaderImage ?: g?.displayHeaderImage)
        TopNavBar.backgroundColor =
            getBackgroundColor(l?.topNavBarBackgroundColor ?: g?.topNavBarBackgroundColor)
        TopNavBar.arrowColor = getIconColor(l?.topNavBarArrowColor ?: g?.topNavBarArrowColor)
        TopNavBar.fontColor =
            getFontColor(l?.topNavBarTitleTextColor ?: g?.topNavBarTitleTextColor)
        TopNavBar.fontWeight =
            getFontWeight(l?.topNavBarTitleTextStyle ?: g?.topNavBarTitleTextStyle)
        TopNavBar.fontFamily =
            getFontFamily(l?.topNavBarTitleFontFamily ?: g?.topNavBarTitleFontFamily)
        TopNavBar.fontStyle =
            getFontStyle(l?.topNavBarTitleTextStyle ?: g?.topNavBarTitleTextStyle)
        TopNavBar.fontSize =
            adjustFontSize(l?.topNavBarTitleFontSize ?: g?.topNavBarTitleFontSize)
        TopNavBar.showArrow = getBoolean(l?.topNavBarShowArrow ?: g?.topNavBarShowArrow)
        TopNavBar.showTitle = getBoolean(l?.topNavBarShowTitle ?: g?.topNavBarShowTitle)
    }

}
