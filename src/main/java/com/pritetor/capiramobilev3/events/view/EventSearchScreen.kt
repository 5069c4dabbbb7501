/*
 * Renders an event search screen in Compose: a search input, an optional filters button that opens
 * a bottom drawer, and a results list fed by LiveData. EventSearchScreen lays out the input and
 * button, then hands the results LiveData and callbacks to EventSearchScreenContent. That content
 * observes the LiveData and shows either a faded placeholder image or a lazy list of cards. On
 * tablets with more than one result, cards are grouped two per row. Reaching the bottom of the
 * list asks the caller for more results, and tapping a card or its button reports that event
 * through setSelectedEvent.
 */
package com.pritetor.capiramobilev3.events.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.base.data.Options
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult
import com.pritetor.capiramobilev3.events.mocks.getEventSearchResultListExample
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTSearchInput
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3Blue

import kotlinx.coroutines.launch

/**
 * The caller owns the search term, the drawer state and all loading; this screen only reads them
 * and forwards user actions through the lambdas.
 */
@ExperimentalMaterialApi
@Composable
fun EventSearchScreen(
    options: List<Options>?,
    drawerState: BottomDrawerState,
    eventSearchResultsState: LiveData<List<V3EventSearchResult>?>,
    shouldReloadEventResults: Boolean,
    searchBarBackgroundColor: Color,
    searchPlaceholder: String,
    searchTerm: MutableState<String>,
    startEventSearch: () -> Unit,
    setSelectedEvent: (V3EventSearchResult) -> Unit,
    getAdditionalV3EventResults: () -> Unit
) {
    // The scope is tied to this composition; it is needed because drawerState.open() suspends and
    // the button's click handler is not a coroutine.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CTSearchInput(
            modifier = Modifier.background(searchBarBackgroundColor),
            searchPlaceholder = searchPlaceholder,
            searchTerm = searchTerm,
            onStartSearch = startEventSearch
        )
        // The button appears only if at least one option has non-empty values; null options, an
        // empty list, or options whose values are all empty give false.
        val hasFilters = options?.any { option -> option.values.isNotEmpty() } ?: false
        if (hasFilters) {
            CTTextButton(
                modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                text = stringResource(R.string.filters),
                cornerRadius = 6.dp,
                useElevatedButton = false
            ) {
                coroutineScope.launch {
                    drawerState.open()
                }
            }

        }
        EventSearchScreenContent(
            eventSearchResultsState = eventSearchResultsState,
            shouldReloadEventResults = shouldReloadEventResults,
            setSelectedEvent = setSelectedEvent,
            getAdditionalV3EventResults = getAdditionalV3EventResults
        )
    }
}

@Composable
private fun EventSearchScreenContent(
    eventSearchResultsState: LiveData<List<V3EventSearchResult>?>,
    shouldReloadEventResults: Boolean,
    setSelectedEvent: (V3EventSearchResult) -> Unit,
    getAdditionalV3EventResults: () -> Unit
) {
    // Recomposes whenever the LiveData emits; the first value is whatever the LiveData currently
    // holds, which may be null.
    val eventResults = eventSearchResultsState.observeAsState()
    val eventResultsData = eventResults.value
    // Null and empty lists are handled the same way. In this branch neither the list state nor the
    // bottom-reached hook is composed, so no further loading is requested from here.
    if (eventResultsData == null || eventResultsData.isEmpty()) {
        Image(
            painter = painterResource(id = R.drawable.default_search_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
                .alpha(0.5f)
        )
    } else {
        val state = rememberLazyListState()
        // The constant key makes the effect run once while it stays in composition. Later
        // recompositions with the flag still true do not scroll again; it re-runs only after the
        // flag goes false and then true again.
        if (shouldReloadEventResults) {
            LaunchedEffect(true) {
                state.scrollToItem(0)
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            // A single result skips pairing and uses the one-per-row list even on a tablet.
            if (V3Theme.isTablet && eventResultsData.size > 1) {
                val pairedResults = mutableListOf<List<V3EventSearchResult>>()
                val currentPair = mutableListOf<V3EventSearchResult>()
                // Items are buffered and flushed every second item or at the last index, so five
                // results a, b, c, d, e become [a, b], [c, d], [e].
                eventResultsData.forEachIndexed { index, item ->
                    currentPair.add(item)
                    if (currentPair.size == 2 || index == eventResultsData.lastIndex) {
                        // Copy before the buffer is cleared
                        pairedResults.add(currentPair.toList())
                        currentPair.clear()
                    }
                }
                items(pairedResults) { pair ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                    ) {
                        // Each card gets half the row width, and IntrinsicSize.Min on the row lets
                        // the two cards in a pair share the same height.
                        pair.forEach { item ->
                            Box(modifier = Modifier.weight(0.5f)) {
                                EventListCard(
                                    event = item,
                                    isTablet = true,
                                    setSelectedEvent = setSelectedEvent
                                )
                            }
                            // Only a one-item pair reaches this, because a full pair has size 2.
                            // The spacer fills the other half, so a lone trailing card stays
                            // half-width instead of stretching across the row.
                            if (pair.size == 1) {
                                Spacer(modifier = Modifier.weight(0.5f))
                            }
                        }

                    }
                }
            } else {
                items(eventResultsData) { item ->
                    EventListCard(event = item, setSelectedEvent = setSelectedEvent)
                }
            }
        }
        // Hooked to the same list state the LazyColumn uses, so reaching the end of this list is
        // what triggers a request for more results.
        state.OnBottomReached { getAdditionalV3EventResults() }
    }
}

@Composable
private fun EventListCard(
    event: V3EventSearchResult,
    isTablet: Boolean = false,
    setSelectedEvent: (V3EventSearchResult) -> Unit
) {
    // The image shows on the left only when imageUrl is non-null and non-blank. The button and the
    // card tap both select the same event. A null title falls back to an empty string, and each
    // null body field is skipped rather than drawn as a blank line.
    CTItemCard(
        isTablet = isTablet,
        imageUrl = event.imageUrl,
        buttonText = stringResource(id = R.string.more_information),
        showImageOnLeft = !event.imageUrl.isNullOrBlank(),
        showSecondButton = false,
        showButton = true,
        buttonTextBorderWidth = V3Theme.TextButton.strokeSize,
        buttonTextBorderColor = V3Theme.TextButton.strokeColor,
        buttonOnClick = {
            setSelectedEvent(event)
        },
        itemIsSelectable = true,
        itemOnClick = {
            setSelectedEvent(event)
        },
        titleContent = {
            CTStandardText(
                text = event.title ?: "",
                fontWeight = V3Theme.StandardText.boldFontWeight
            )
            Spacer(modifier = Modifier.height(6.dp))
        },
        bodyContent = {
            event.date?.let { CTStandardText(text = it) }
            event.time?.let { CTStandardText(text = it) }
            event.library?.let { CTStandardText(text = it, maxLines = 4) }
            event.location?.let { CTStandardText(text = it, maxLines = 4) }
            event.categories?.let { CTStandardText(text = it, maxLines = 4) }
            event.ages?.let { CTStandardText(text = it, maxLines = 4) }
        }
    )
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun EventSearchScreenPreview() {
    // Null options hide the filters button. The sample LiveData already holds results, so the
    // preview shows the list rather than the placeholder image.
    val searchTerm = remember { mutableStateOf("") }
    V3BaseTheme {
        EventSearchScreen(
            options = null,
            drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed),
            eventSearchResultsState = MutableLiveData(getEventSearchResultListExample()),
            shouldReloadEventResults = true,
            searchBarBackgroundColor = v3Blue,
            searchPlaceholder = "Search Events",
            searchTerm = searchTerm,
            startEventSearch = {

            },
            setSelectedEvent = {

            },
            getAdditionalV3EventResults = {

            }
        )
    }
}
