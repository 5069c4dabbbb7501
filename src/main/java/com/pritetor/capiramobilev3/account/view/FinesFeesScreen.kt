/*
 * Shows a patron's fines and fees as a scrolling list of cards under a patron name bar, reading
 * the list from LiveData. On tablets with more than one entry, the list is grouped into pairs
 * shown side by side; otherwise each entry gets its own row. While shouldReload is true the list
 * is scrolled back to the top, and getAdditionalFinesFees is handed to OnBottomReached on the
 * list's scroll state. Nothing is drawn when the list is null or empty.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.FinesFeesResult
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.base.data.toCurrencyString
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
internal fun FinesFeesScreen(
    finesFeesResultsState: LiveData<List<FinesFeesResult>?>,
    patronName: String?,
    shouldReload: Boolean,
    currencyCode: String?,
    getAdditionalFinesFees: () -> Unit
) {
    // observeAsState recomposes the screen on each LiveData emission; its value is null before the
    // first one.
    val finesFeesState = finesFeesResultsState.observeAsState().value

    // Null or empty lists skip everything below, including the bottom-reached hookup; inside run,
    // this is the non-empty list.
    finesFeesState.takeUnless { it.isNullOrEmpty() }?.run {

        val state: LazyListState = rememberLazyListState()

        if (shouldReload) {
            // Keyed on true, the effect runs once when it enters composition and does not rerun on
            // later recompositions while shouldReload stays true.
            LaunchedEffect(true) {
                state.scrollToItem(0)
            }
        }

        Column {

            PatronNameBar(patronName)

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            ) {
                //If we're on a tablet & the items can fit side by side, lay them out side by side
                if (V3Theme.isTablet && size > 1) {
                    // Groups entries into pairs, for example five entries become
                    // [[1,2],[3,4],[5]], with the index check flushing the odd last entry.
                    val chunkedItems = buildList {
                        val itemsToPair = mutableListOf<FinesFeesResult>()
                        this@run.forEachIndexed { index, result ->
                            itemsToPair.add(result)
                            if (itemsToPair.size == 2 || index == this@run.size - 1) {
                                // toList copies the group before clear empties the shared buffer;
                                // adding the buffer itself would leave every stored group empty.
                                add(itemsToPair.toList())
                                itemsToPair.clear()
                            }
                        }
                    }

                    items(chunkedItems) {
                        // IntrinsicSize.Min gives the row a definite height taken from its
                        // content, so the two weighted boxes share one row height.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min)
                        ) {
                            it.forEach { fineFee ->
                                Box(modifier = Modifier.weight(.5f)) {
                                    FinesFeesListCard(fineFee, currencyCode, true)
                                }
                                //If there's not another side-by-side card, fill with an empty spacer
                                if (it.size == 1)
                                    Spacer(Modifier.weight(.5f))
                            }
                        }
                    }
                } else {
                    //Single item list mode
                    items(this@run) { result ->
                        FinesFeesListCard(result, currencyCode, false)
                    }
                }
            }
        }

        // Uses the same LazyListState as the LazyColumn above, so it works from this list's scroll
        // position.
        state.OnBottomReached {
            getAdditionalFinesFees()
        }
    }
}

@Composable
internal fun FinesFeesListCard(item: FinesFeesResult, currencyCode: String?, isTablet: Boolean = false) {
    CTItemCard(isTablet = isTablet) {
        // A missing description falls back to the overdue-item string resource, and a missing date
        // shows as empty text.
        CTStandardText(item.fineDescription ?: stringResource(R.string.overdue_item), fontWeight = V3Theme.StandardText.boldFontWeight)
        CTStandardText(item.dateApplied ?: "")
        // A null currency code falls back to "USD"; a null amount leaves the line empty.
        CTStandardText(item.fineAmount?.toCurrencyString(currencyCode ?: "USD") ?: "")
    }
}


@Preview
@Composable
private fun FinesFeesScreenPreview() {
    V3BaseTheme {
    }
}
