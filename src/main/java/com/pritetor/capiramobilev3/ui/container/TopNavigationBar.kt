/*
 * Draws the app's top bar from the current page held in a shared MutableState, so changing that
 * state's value redraws the bar. A home-page header image, decoded from a base64 string, can sit
 * above the bar's row. Theme flags and the page route decide whether the row shows at all, and
 * which of the back arrow, title and right-hand action it holds. The route checks that build the
 * row must match the checks that decide whether it is shown. Actions go back to the caller through
 * the lambdas, except the filters button, which opens the bottom drawer itself.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.V3Page
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.base.data.getScreenWidth
import com.pritetor.capiramobilev3.base.data.isTablet
import com.pritetor.capiramobilev3.base.navigation.homeRoute
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3Theme

import kotlinx.coroutines.launch

// Top bar for the current page: an optional header image on the home page, then a row with
// the back arrow, the page title and a page-specific action button.
@ExperimentalMaterialApi
@Composable
fun TopNavigationBar(
    topNavBarHeaderImage: String?,
    currentPageState: MutableState<V3Page>,
    drawerState: BottomDrawerState,
    isConsortium: Boolean = false,
    onLibrarySelectionPressed: () -> Unit,
    onBackPressed: () -> Unit,
    scanISBNPressed: () -> Unit,
    saveAlertTopicPreferencesPressed: () -> Unit
) {
    // The page is read through the remembered state object, so this composable recomposes whenever
    // that state's value is replaced.
    val currentPage = remember { currentPageState }
    val v3Page = currentPage.value
    val isHomePage = v3Page.isHomePage
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The header needs all three conditions. The image string is decoded on every
        // recomposition, and a null string just skips the header.
        if (isHomePage && V3Theme.TopNavBar.showHeaderImage && topNavBarHeaderImage != null) {
            // The image is as wide as the screen and keeps its aspect ratio, but its height is
            // capped at 300dp on tablets and 220dp on other devices.
            Image(
                bitmap = topNavBarHeaderImage.convertBase64().asImageBitmap(),
                contentDescription = stringResource(R.string.library_header),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(getScreenWidth().dp)
                    .heightIn(
                        max = if (isTablet()) {
                            300
                        } else {
                            220
                        }.dp
                    )
            )
        }

        // Any one condition shows the row. For example, on the home page with showTitle off and
        // isConsortium false, only the last three route checks could be true. If none is true, no
        // row is drawn, not even an empty one.
        val showNavBar = (!isHomePage && V3Theme.TopNavBar.showArrow)
                || V3Theme.TopNavBar.showTitle
                || (v3Page.route == "alertTopics")
                || (v3Page.route == homeRoute && isConsortium)
                || (v3Page.route == "libraryInformation")
                || (v3Page.route == "advancedSearch")


        if (showNavBar) {
            Row(
                modifier = Modifier
                    .height(V3Theme.topNavigationBarHeight)
                    .fillMaxWidth()
                    .background(V3Theme.TopNavBar.backgroundColor),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // The back arrow uses the same condition as the first term of showNavBar, so it
                // never appears on the home page.
                if (!isHomePage && V3Theme.TopNavBar.showArrow) {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_left_24),
                        contentDescription = stringResource(R.string.back),
                        modifier = Modifier
                            .size(48.dp)
                            .clickable { onBackPressed() },
                        colorFilter = ColorFilter.tint(V3Theme.TopNavBar.arrowColor)
                    )
                }

                // This spacer and the one after the title share the free width equally. The title
                // is therefore centred only when the items on its left and right are the same
                // width.
                Spacer(Modifier.weight(1f))

                if (V3Theme.TopNavBar.showTitle) {
                    // The first matching branch wins. With labelResource set and suffixTerm
                    // "Fiction", the title is the resource text plus " Fiction". A non-empty label
                    // with no suffix is used as is. A labelResource of 0 always falls through to
                    // label, even when label is empty.
                    val text = when {
                        v3Page.suffixTerm.isNotEmpty() && v3Page.labelResource != 0 -> {
                            stringResource(v3Page.labelResource) + " " + v3Page.suffixTerm
                        }
                        v3Page.label.isEmpty() && v3Page.labelResource != 0 -> {
                            stringResource(v3Page.labelResource)
                        }
                        else -> v3Page.label
                    }
                    CTStandardText(
                        text = text,
                        maxLines = 1,
                        color = V3Theme.TopNavBar.fontColor,
                        fontFamily = V3Theme.TopNavBar.fontFamily,
                        fontSize = V3Theme.TopNavBar.fontSize,
                        fontWeight = V3Theme.TopNavBar.fontWeight,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .semantics { heading() }
                    )
                }

                Spacer(Modifier.weight(1f))

                // Each route check repeats a term of showNavBar, so every action shown here also
                // forces the row to exist. Because the first match is taken, the order matters if
                // routes could overlap.
                if (v3Page.route == "alertTopics") {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable { saveAlertTopicPreferencesPressed() },
                        contentAlignment = Alignment.Center
                    ) {
                        CTStandardText(
                            text = stringResource(R.string.save),
                            color = V3Theme.TopNavBar.arrowColor,
                            textAlign = TextAlign.Center
                        )
                    }
                } else if (v3Page.route == homeRoute && isConsortium) {
                    TopNavBarImageButton(
                        icon = R.drawable.icon_switch_library,
                        text = R.string.switch_library,
                        onClick = { onLibrarySelectionPressed() }
                    )
                } else if (v3Page.route == "libraryInformation") {
                    TopNavBarImageButton(
                        icon = R.drawable.icon_filter,
                        text = R.string.filters,
                        onClick = {
                            coroutineScope.launch {
                                // open() is a suspend function, so it runs in the composition's
                                // coroutine scope and is cancelled if the bar leaves composition.
                                drawerState.open()
                            }
                        }
                    )
                } else if (v3Page.route == "advancedSearch") {
                    TopNavBarImageButton(
                        icon = R.drawable.icon_scan,
                        text = R.string.scan,
                        padding = 4.dp,
                        onClick = { scanISBNPressed() })
                } else if (!isHomePage && V3Theme.TopNavBar.showArrow) {
                    // When there is no action, this 48dp spacer matches the back arrow's width so
                    // the two weighted spacers keep the title centred.
                    Spacer(Modifier.size(48.dp))
                }
            }
        }
    }
}

/**
 * Shows an icon with a small caption under it, and the whole column is one click target. The same
 * string resource is both the icon's content description and the visible caption.
 */
@Composable
private fun TopNavBarImageButton(
    icon: Int,
    text: Int,
    padding: Dp = 0.dp,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because padding comes after size, the padding shrinks the drawn icon inside its fixed
        // 48dp box. For example, the scan button's 4dp leaves a 40dp-tall drawing area.
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(text),
            modifier = Modifier
                .size(48.dp)
                .padding(vertical = padding),
            colorFilter = ColorFilter.tint(V3Theme.TopNavBar.arrowColor)
        )
        CTStandardText(
            text = stringResource(text),
            color = V3Theme.TopNavBar.arrowColor,
            fontSize = 7.sp,
            fontFamily = V3Theme.TopNavBar.fontFamily,
            textAlign = TextAlign.Center
        )

    }
}

/**
 * Shows a square image as tall as the bar. Because clickable comes after padding in the chain,
 * only the padded inner area responds to taps, not the full square.
 */
@Composable
private fun TopNavBarIconButton(
    @DrawableRes imageRes: Int,
    @StringRes contentDescriptionId: Int,
    padding: Dp = 10.dp,
    onClick: () -> Unit
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = stringResource(contentDescriptionId),
        modifier = Modifier
            .size(V3Theme.topNavigationBarHeight)
            .padding(padding)
            .clickable { onClick() },
        colorFilter = ColorFilter.tint(V3Theme.TopNavBar.arrowColor)
    )
}
