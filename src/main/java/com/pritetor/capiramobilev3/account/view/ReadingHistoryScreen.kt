/*
 * Shows a patron's reading history, taken from LiveData, as a scrolling list of item cards under a
 * bar with the patron's name. Nothing is drawn until the LiveData holds a non-null list. On
 * tablets with more than one result, the results are grouped into rows of two before they reach
 * the LazyColumn. The list state is shared by the LazyColumn, the scroll-to-top effect and the
 * OnBottomReached hook, which asks the caller for more history.
 */
package com.pritetor.capiramobilev3.account.view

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun ReadingHistoryScreen(
    readingHistoryResultState: LiveData<List<V3ReadingHistoryResult>?>,
    patronName: String?,
    shouldReload: Boolean,
    onViewItem: (V3ReadingHistoryResult) -> Unit,
    getAdditionalReadingHistory: () -> Unit
){
    // While the observed value is null the whole screen, including the patron bar, is left empty;
    // an empty list still draws the bar.
    readingHistoryResultState.observeAsState().value?.let {results ->
        val listState = rememberLazyListState()

        // LaunchedEffect keyed on a constant runs once each time this branch enters composition,
        // so the jump to the top happens when shouldReload turns true, not on every recomposition
        // while it stays true.
        if(shouldReload){
            LaunchedEffect(true) {
                listState.scrollToItem(0)
            }
        }

        Column {
            PatronNameBar(patronName = patronName)
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize()
            ){
                // A single result falls through to the one-column branch even on a tablet, so it
                // is never shown as a lone half-width card.
                if(V3Theme.isTablet && results.size > 1){
                    // On tablets the results are shown two per row
                    val chunkedReadingHistory = mutableListOf<List<V3ReadingHistoryResult>>()
                    val singleList = mutableListOf<V3ReadingHistoryResult>()

                    // Results are cut into pairs in order, and the last result closes any partial
                    // pair; for five results a, b, c, d and e the rows are [a, b], [c, d] and [e].
                    results.forEachIndexed { index, historyResult ->
                        singleList.add(historyResult)

                        if(singleList.size == 2 || index == results.lastIndex){
                            // A copy is stored because singleList is cleared and reused right
                            // after.
                            chunkedReadingHistory.add(singleList.toList())
                            singleList.clear()
                        }
                    }

                    // Each LazyColumn item is a whole row, so the bottom check in OnBottomReached
                    // sees rows, not single results.
                    items(chunkedReadingHistory){row ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 5.dp)
                                .height(IntrinsicSize.Min)
                        ) {
                            row.forEach { result ->

                                Box(modifier = Modifier.weight(0.5f)){
                                    ReadingHistoryListCard(
                                        readingHistoryResult = result,
                                        isTablet = true,
                                        onViewItem = onViewItem
                                    )
                                }

                                // With one card in the row, an equal-weight spacer keeps that card
                                // at half width instead of letting it stretch; this only happens
                                // for the last row.
                                if(row.size == 1){
                                    Spacer(modifier = Modifier.weight(0.5f))
                                }
                            }
                        }
                    }
                } else{
                    items(results){result ->
                        ReadingHistoryListCard(readingHistoryResult = result, onViewItem = onViewItem)
                    }
                }
            }
        }

        // getAdditionalReadingHistory is given as the action to OnBottomReached on the same list
        // state the LazyColumn scrolls with, and only once results exist.
        listState.OnBottomReached {
            getAdditionalReadingHistory()
        }
    }
}

/**
 * Builds one result card; isTablet is true only when it is called from the two-per-row layout.
 */
@Composable
private fun ReadingHistoryListCard(readingHistoryResult: V3ReadingHistoryResult, isTablet: Boolean = false, onViewItem: (V3ReadingHistoryResult) -> Unit){
    val strokeColor = V3Theme.TextButton.strokeColor
    val strokeSize = V3Theme.TextButton.strokeSize
    val coverImage = readingHistoryResult.coverImage
    val viewItemText = stringResource(R.string.view_item)

    // The view-item button appears only when the result has a recordId, so onViewItem is never
    // offered for results without one.
    CTItemCard(
        imageUrl = coverImage,
        showImageOnLeft = true,
        showButton = readingHistoryResult.recordId != null,
        buttonText = viewItemText,
        buttonTextBorderColor = strokeColor,
        buttonTextBorderWidth = strokeSize,
        buttonOnClick = { onViewItem(readingHistoryResult) },
        isTablet = isTablet,
        titleContent = {
            CTStandardText(text = readingHistoryResult.title ?: "", fontWeight = V3Theme.StandardText.boldFontWeight)
            Spacer(modifier = Modifier.height(8.dp))
        },
        bodyContent = {
            readingHistoryResult.author?.let {
                CTStandardText(text = it)
            }

            readingHistoryResult.material?.let {
                CTStandardText(text = it)
            }

            readingHistoryResult.dateCheckedOut?.let {
                // The checked-out date is shown with the localized label and ": " before it;
                // nothing is shown when the date is null.
                CTStandardText(stringResource(R.string.checked_out) + ": " + it)
            }
        }
    )
}

/**
 * Preview with one result, which takes the one-column branch whatever the device.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4, showSystemUi = true)
@Composable
private fun ReadingHistoryScreenPreview(){
    V3BaseTheme {
        // The empty trailing lambda fills getAdditionalReadingHistory, so reaching the bottom in
        // the preview loads nothing.
        ReadingHistoryScreen(
            readingHistoryResultState = MutableLiveData(listOf(V3ReadingHistoryResult(
                author = "This is the Author",
                dateDue = "1/1/23",
                isOverdue = 1,
                recordId = "12345",
                title = "This is the title",
                material = "This is the material"
            ))),
            patronName = "Test User",
            shouldReload = false,
            onViewItem = {}
        ) {

        }
    }
}
