/*
 * Draws a configurable screen as one vertically scrolling Compose list. On the first screen it can
 * add a search bar and a home carousel, followed by a "more collections" row or a small gap. After
 * that it lays out the screen's containers, either as a two-column grid or as a single column with
 * dividers. Colors come from optional override strings on the screen, with white and theme colors
 * used when they are blank. Container taps go to handleCustomButtonClick along with the current
 * context, carousel cards go to carouselCardClicked, and the more row calls navigate.
 */
package com.pritetor.capiramobilev3.custom.view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Container
import com.pritetor.capiramobilev3.base.data.CustomScreen
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.hideSoftKeyboardOnClick
import com.pritetor.capiramobilev3.base.data.resetBrightness
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON
import com.pritetor.capiramobilev3.ui.standards.CTArrowIcon
import com.pritetor.capiramobilev3.ui.standards.CTCarouselCard
import com.pritetor.capiramobilev3.ui.standards.CTContainerButton
import com.pritetor.capiramobilev3.ui.standards.CTSearchInput
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

/*
                            CustomScreen
                            ------------
 */

@Composable
fun CustomScreen(
    customScreen: CustomScreen,
    firstScreen: Boolean = false,
    displayCarousel: Boolean,
    displayMoreCarousels: Boolean,
    displaySearchBar: Boolean,
    homeCarouselResults: LiveData<out V3CarouselItemsJSON?>,
    originalScreenBrightness: Float,
    searchTerm: MutableState<String>,
    searchPlaceholder: String,
    getHomeCarouselItems: () -> Unit,
    carouselCardClicked: (V3CatalogSearchResult) -> Unit,
    handleCustomButtonClick: (kind: String?, arguments: SelectorArguments?, context: Context) -> Unit,
    navigate: (String) -> Unit,
    startSearch: () -> Unit,
) {
    val context = LocalContext.current
    // This runs on every composition of CustomScreen. The safe cast passes null when the
    // composition's context is not an Activity.
    resetBrightness( context as? Activity, originalScreenBrightness)
    // are we overriding background colors?
    val overrideBackgroundColor = customScreen.overrideBackgroundColor
    val overrideTextColor = customScreen.overrideTextColor
    // A null or blank override gives null, which lets each text and arrow below choose its own
    // default. Any other value goes through parseColor, so "#FF0000" becomes opaque red, while an
    // unrecognised string throws IllegalArgumentException during composition.
    val carouselTitleFontColor = if (overrideTextColor.isNullOrBlank())
        null
    else
        Color(android.graphics.Color.parseColor(overrideTextColor))

    @Suppress("Deprecation")
    val backgroundColor = if (overrideBackgroundColor.isNullOrBlank())
        // White is the fallback background, and the same background value is also handed to every
        // container button.
        Color.White
    else
        Color(android.graphics.Color.parseColor(overrideBackgroundColor))

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .hideSoftKeyboardOnClick()
            .background(backgroundColor),
    ) {
        // The search bar is the topmost lazy item and appears only when both flags are true.
        if (firstScreen && displaySearchBar) {
            item {
                CTSearchInput(
                    modifier = Modifier.background(V3LightGray),
                    searchPlaceholder = searchPlaceholder,
                    searchTerm = searchTerm,
                    onStartSearch = startSearch
                )
            }
        }
        // now carousel data
        if (firstScreen && displayCarousel) {
            item {
                // This call sits inside the item's composable lambda, so it runs again whenever
                // this item composes or recomposes, including when it scrolls back into view. Its
                // results reach the screen only through homeCarouselResults.
                getHomeCarouselItems()
                HomeCarouselSection(carouselTitleFontColor, homeCarouselResults, carouselCardClicked)
                // display a MORE button if requested, otherwise just a spacer
                if (displayMoreCarousels) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = V3Theme.CustomScreen.horizontalPadding,
                                vertical = 4.dp
                            )
                            .clickable {
                                // The whole padded row is clickable, not just the text, and it
                                // sends the fixed route string "moreCollections".
                                navigate("moreCollections")
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CTStandardText(
                            text = stringResource(id = R.string.more_collections),
                            fontWeight = V3Theme.StandardText.boldFontWeight,
                            color = carouselTitleFontColor
                                ?: V3Theme.StandardText.regularTextColor,
                            textAlign = TextAlign.Center
                        )
                        // The arrow falls back to black, while the text beside it falls back to
                        // the theme's regular text color.
                        CTArrowIcon(Modifier.size(24.dp), carouselTitleFontColor ?: Color.Black)
                    }
                } else {
                    // Without the more row, a 4dp gap still separates the carousel from the
                    // containers.
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
        // The grid branch emits one lazy item per pair of containers. The other branch puts every
        // container into a single lazy item.
        if (getBoolean(customScreen.isGrid)) {
            // do a 2 column grid display.
            // persist data in our own pairs, to make it easy to use the 2col grid idiom
            val rows = mutableListOf<List<Container>>()
            val currentRow = mutableListOf<Container>()

            // Containers are paired in order. For example, five containers give the rows [0,1],
            // [2,3] and [4]. An empty container list gives no rows, so nothing is drawn below the
            // carousel.
            customScreen.containers.forEachIndexed { index, container ->
                currentRow.add(container)
                // a last odd container gets a row of its own
                if (currentRow.size == 2 || index == customScreen.containers.lastIndex) {
                    // A copy is needed because currentRow is cleared and reused. If the list
                    // itself were stored, every row would point to the same emptied list.
                    rows.add(currentRow.toList())
                    currentRow.clear()
                }
            }
            // Each pair is a separate lazy item, so only the rows near the viewport are composed.
            items(rows) { row ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = V3Theme.CustomScreen.horizontalPadding
                        )
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEach { container ->
                        Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.TopStart) {
                            CTContainerButton(
                                button = container,
                                fontColor = carouselTitleFontColor,
                                backgroundColor = backgroundColor,
                                useGridStyle = true,
                                onClick = { kind: String?, arguments: SelectorArguments? ->
                                    handleCustomButtonClick(kind, arguments, context)
                                }
                            )
                        }
                        // For a lone last container, this half-width spacer keeps the card at the
                        // left half instead of letting it stretch across the row.
                        if (row.size == 1) {
                            Spacer(modifier = Modifier.weight(0.5f))
                        }
                    }
                }
            }
        } else {
            // All containers compose together inside this one item, so long lists get no lazy
            // behaviour in this mode.
            item {
                Column(
                    modifier = Modifier.padding(
                        horizontal = V3Theme.CustomScreen.horizontalPadding,
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    customScreen.containers.forEach { container ->
                        CTContainerButton(
                            container,
                            fontColor = carouselTitleFontColor,
                            backgroundColor = backgroundColor,
                            useGridStyle = false,
                            onClick = { kind: String?, arguments: SelectorArguments? ->
                                handleCustomButtonClick(kind, arguments, context)
                            }
                        )
                        // A divider follows every container, including the last one.
                        Divider()
                    }

                }
            }
        }
    }
}
/*
                            HomeCarouselSection
                            -------------------
 */

@Composable
private fun HomeCarouselSection(
    carouselTitleFontColor: Color?,
    carouselResultsState: LiveData<out V3CarouselItemsJSON?>,
    carouselCardClicked: (V3CatalogSearchResult) -> Unit,
) {
    // The value is null until the LiveData holds a non-null value, and the whole section draws
    // nothing until then. Each new value triggers a recomposition.
    val carouselResults = carouselResultsState.observeAsState().value
    if (carouselResults != null) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // A missing displayName shows as empty text rather than hiding the title.
            CTStandardText(
                text = carouselResults.displayName ?: "",
                modifier = Modifier.padding(8.dp),
                fontWeight = V3Theme.StandardText.boldFontWeight,
                color = carouselTitleFontColor ?: V3Theme.StandardText.regularTextColor,
                textAlign = TextAlign.Center
            )
            val items = carouselResults.items
            // When items is null, only the title is shown.
            if (items != null) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = V3Theme.CustomScreen.horizontalPadding),
                ) {
                    // Cards scroll horizontally inside their own lazy row, with the screen's
                    // horizontal padding applied as content padding so the first and last cards
                    // line up with the content above.
                    items(items) { item ->
                        CTCarouselCard(item = item, carouselCardClicked = carouselCardClicked)
                    }
                }
            }
        }
    }
}
