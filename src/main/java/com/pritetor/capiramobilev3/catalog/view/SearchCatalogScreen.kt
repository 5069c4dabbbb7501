/*
 * Renders a catalog search screen in Jetpack Compose, with a search input, a filters button that
 * opens a bottom drawer, and a lazily scrolled list of result cards. SearchCatalogScreen lays out
 * the column. It hands the results LiveData and the callbacks down to SearchCatalogScreenContent,
 * which observes that LiveData. The content places one card per row, or two per row on tablets,
 * and requests more results when the list reaches its bottom. SearchListCard draws each result,
 * showing only its non-null fields and a hold button for requestable records. The preview drives
 * the screen with mock results wrapped in a MutableLiveData.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.base.data.Options
import com.pritetor.capiramobilev3.base.data.hideSoftKeyboardOnClick
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.catalog.mocks.searchCatalogResultListExample
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTSearchInput
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3Blue

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The main layout for the Search Catalog Screen

 * @param options the options to filter the search
 * @param catalogSearchResultsState the state variable holding the Search Results
 * @param searchBarBackgroundColor the background color of the search area
 * @param searchTerm the search term
 * @param shouldReload the var to determine if the screen should be reloaded
 * @param startCatalogSearch the function which starts the catalog search
 * @param searchCatalogCardClicked the function which is called when the listing is clicked
 * @param getAdditionalV3SearchResults the function which is called when the list reaches its bottom
 * @param placeHold callback to action the place hold
 * @param drawerState state of the bottom drawer (the filter)
 * */
@ExperimentalMaterialApi
@Composable
fun SearchCatalogScreen(
    options: List<Options>?,
    catalogSearchResultsState: LiveData<List<V3CatalogSearchResult>>,
    shouldReload: () -> Boolean,
    searchBarBackgroundColor: Color,
    searchPlaceholder: String,
    searchTerm: MutableState<String>,
    startCatalogSearch: () -> Unit,
    searchCatalogCardClicked: (V3CatalogSearchResult) -> Unit,
    getAdditionalV3SearchResults: () -> Unit,
    placeHold: (String) -> Unit,
    drawerState: BottomDrawerState
){
    // drawerState.open() suspends, so it needs a coroutine; this scope follows the composable's
    // lifetime instead of running the call in the click handler.
    val coroutineScope = rememberCoroutineScope()
    // The returned Job is ignored by the button's onClick, which only triggers the launch.
    val openDrawer: () -> Job = { coroutineScope.launch { drawerState.open() } }
    Column(
        modifier = Modifier.fillMaxSize().hideSoftKeyboardOnClick(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // searchTerm is shared MutableState, so text typed here is what the caller's
        // startCatalogSearch can read when the search runs.
        CTSearchInput(
            Modifier.background(color = searchBarBackgroundColor),
            searchPlaceholder,
            searchTerm, startCatalogSearch)

        // Only a null options list hides the filters button; an empty list, as in the preview,
        // still shows it.
        if (options != null) {
        CTTextButton(
            modifier = Modifier.padding(start = 10.dp, end = 0.dp, top = 10.dp, bottom = 0.dp),
            text = stringResource(R.string.filters),
            cornerRadius = 6.dp,
            onClick = { openDrawer() })
        }

        // The LiveData itself is passed down rather than its current value, so the content
        // recomposes whenever new results are posted.
        SearchCatalogScreenContent(catalogSearchResultsState,
            shouldReload,
            searchCatalogCardClicked,
            getAdditionalV3SearchResults,
            placeHold
            )
    }
}

/**
 * @param data the V3CatalogSearchResult[] results to be displayed
 * @param searchCatalogCardClicked the function to be called when the listing is clicked
 * @param getAdditionalV3SearchResults the function which is called when the list reaches its bottom
 * @param placeHold callback to action the place hold
 * */
@Composable
private fun SearchCatalogScreenContent(
    data: LiveData<List<V3CatalogSearchResult>>,
    shouldReload: () -> Boolean,
    searchCatalogCardClicked: (V3CatalogSearchResult) -> Unit,
    getAdditionalV3SearchResults: () -> Unit,
    placeHold: (String) -> Unit
) {
    // Using the state observeAsState to get the
    // entries and show them on the screen
    val result by data.observeAsState()

    // Nothing at all is drawn while the LiveData has no value or holds an empty list.
    result?.let { listing ->
        if (listing.isNotEmpty()) {
            // Because it is remembered inside the non-empty branch, this scroll state is created
            // afresh after the list has been empty and becomes non-empty again.
            val listState = rememberLazyListState()
            // shouldReload is re-evaluated on every recomposition. While it stays true, the
            // LaunchedEffect with its constant key scrolls to the top only once. If it turns false
            // and then true again, the effect re-enters composition and scrolls again.
            if (shouldReload()) {
                LaunchedEffect(true) {
                    listState.scrollToItem(0)
                }

            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState
             ) {
                // A single result on a tablet falls through to the else branch, so it is drawn
                // full width with isTablet set to false.
                if (V3Theme.isTablet && listing.size > 1) {
                    // Results are grouped into pairs, with the last row holding the leftover odd
                    // item; for example, 5 results become [0,1], [2,3], [4].
                    val chunkedList: MutableList<List<V3CatalogSearchResult>> = mutableListOf()
                    val results: MutableList<V3CatalogSearchResult> = mutableListOf()
                    listing.forEachIndexed { index, v3CatalogSearchResult ->
                        // Chunk this to add in two objects each row
                        results.add(v3CatalogSearchResult)
                        if (results.size == 2 || index == listing.lastIndex) {
                            // toList() takes a copy, which is needed because results is cleared
                            // and reused for the next pair right after.
                            chunkedList.add(results.toList())
                            results.clear()
                        }
                    }
                    // The pairing is rebuilt each time the LazyColumn content runs, and rows are
                    // keyed by position only.
                    items(chunkedList) { element ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 0.dp, horizontal = 5.dp)
                                .height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each card gets weight 0.5 so that the two cards share the row width
                            // equally.
                            element.forEachIndexed { _, v3CatalogSearchResult ->
                                Box(modifier = Modifier.weight(0.5f)) {
                                    SearchListCard(
                                        v3CatalogSearchResult,
                                        true,
                                        searchCatalogCardClicked,
                                        placeHold
                                    )
                                }
                                // A row with one card adds a 0.5-weight spacer so the lone card
                                // keeps half width instead of stretching. Such a row has one
                                // element, so the spacer is added only once.
                                if (element.size == 1){
                                    Spacer(Modifier.weight(0.5f))
                                }
                            }
                        }
                    }
                } else {
                    // This lambda is passed as items' contentType argument and returns null for
                    // every index.
                    val contentType: (index: Int) -> Any? = { null }
                    // A null key makes the items keyed by their position in the list.
                    items(listing.size, null, contentType) { index ->
                        SearchListCard(listing[index], false, searchCatalogCardClicked, placeHold)
                    }
                }
            }
            // getAdditionalV3SearchResults is handed to the OnBottomReached extension on this list
            // state as its loadMore action. Whatever the LiveData emits next is then redrawn by
            // this composable.
            listState.OnBottomReached(
                loadMore = {
                    getAdditionalV3SearchResults()
                },
            )
        }
    }
}

/**
 * Builds one result card. The hold button appears only when recordId is non-null and isRequestable
 * is true; a null isRequestable counts as false. The button passes recordId to placeHold, with ""
 * as a fallback that the button condition keeps from being reached. The title falls back to an
 * empty string. The body lists each non-null field in a fixed order, from author through
 * acceleratedReaderDisplay.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchListCard(
    item: V3CatalogSearchResult,
    isTablet: Boolean = false,
    searchCatalogCardClicked: (V3CatalogSearchResult) -> Unit,
    placeHold: (String) -> Unit
) {
    // The hold button's border takes its stroke color and width from the theme's TextButton
    // values.
    val strokeColor = V3Theme.TextButton.strokeColor
    val strokeSize = V3Theme.TextButton.strokeSize
    CTItemCard(
        Modifier,
        isTablet,
        item.recordId != null,
        false,
        false,
        false,
        true,
        0.dp,
        imageUrl = item.coverImageUrl,
        showImageOnLeft = true,
        showButton = item.recordId != null && item.isRequestable ?: false,
        buttonText = stringResource(R.string.place_a_hold),
        buttonTextBorderWidth = strokeSize,
        buttonTextBorderColor = strokeColor,
        itemOnClick = { searchCatalogCardClicked(item) },
        buttonOnClick = {placeHold(item.recordId ?: "")},
        titleContent = {
        // No Expressions, just statements
        CTStandardText(item.title ?: "", fontWeight = V3Theme.StandardText.boldFontWeight)
        Spacer(modifier = Modifier.height(8.dp))
    },
    bodyContent = {
        item.author?.let { CTStandardText(it) }
        item.format?.let { CTStandardText(it) }
        item.audience?.let { CTStandardText(it) }
        item.edition?.let { CTStandardText(it) }
        item.content?.let { CTStandardText(it) }
        item.callNumber?.let { CTStandardText(it) }
        item.publisher?.let { CTStandardText(it) }
        item.isbn?.let { CTStandardText(it) }
        item.upc?.let { CTStandardText(it) }
        item.lexileDisplay?.let { CTStandardText(it) }
        item.series?.let { CTStandardText(it) }
        item.collection?.let { CTStandardText(it) }
        item.acceleratedReaderDisplay?.let { CTStandardText(it) }
    })
}


/**
 * The empty options list makes the filters button visible, and shouldReload returning true runs
 * the scroll-to-top effect. The remaining callbacks do nothing, and the drawer starts closed.
 */
@ExperimentalMaterialApi
@Preview
@Composable
private fun SearchCatalogScreenPreview(){
    V3BaseTheme {
        SearchCatalogScreen(
            options = listOf(),
            catalogSearchResultsState = MutableLiveData(searchCatalogResultListExample),
            shouldReload = { true },
            searchBarBackgroundColor = v3Blue,
            searchPlaceholder = "Search",
            remember {mutableStateOf("")},
            {},
            {},
            {},
            {},
            rememberBottomDrawerState(BottomDrawerValue.Closed)
        )
    }
}
