/*
 * Shows a patron's checked-out items as a scrolling list of cards, two per row on tablets, with a
 * renew-selected button and paging when the list's bottom is reached. MyCheckoutsScreen observes
 * the LiveData result list and keeps a local set of selected items. It resets the scroll position
 * when asked to reload and asks the caller for more items at the bottom. CheckoutListCard turns
 * one result into a card, offering selection and a renew button only for renewable items. Each
 * card lists only the detail fields that are present. Clicks update the local selection first and
 * then go to the caller's callbacks.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsResult
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3CheckoutOverdue
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@ExperimentalMaterialApi
@Composable
fun MyCheckoutsScreen(
    displayRenewalsRemaining: Boolean,
    myCheckoutsResultsState: LiveData<List<V3MyCheckoutsResult>?>,
    patronName: String?,
    myCheckoutsRenewSelected: () -> Unit,
    myCheckoutsItemSelected: (V3MyCheckoutsResult) -> Unit,
    myCheckoutsItemRenewItem: (V3MyCheckoutsResult) -> Unit,
    shouldReload: Boolean,
    getAdditionalCheckouts: () -> Unit
) {
    // A missing or null LiveData value becomes an empty list, so the whole screen, including the
    // patron name bar, renders nothing until data arrives.
    val checkoutsState = myCheckoutsResultsState.observeAsState().value ?: emptyList()

    // The selection survives recomposition but is lost when the screen leaves composition.
    // Membership checks use the item's equals.
    val selectedState = remember {
        mutableStateListOf<V3MyCheckoutsResult>()
    }
    val listState = rememberLazyListState()

    if (shouldReload) {
        // The key is constant, so the scroll reset runs once each time this branch enters
        // composition. If shouldReload stays true across recompositions it does not scroll again;
        // it must go false and then true to reset again.
        LaunchedEffect(true) {
            listState.scrollToItem(0)
        }
    }

    if (checkoutsState.isNotEmpty()) {
        // Collects recordIds of items whose isRenewable equals 1, but only emptiness is used.
        // Items with isRenewable 1, 0, 1 give two ids, so the renew-selected button is shown.
        val canRenewAny = checkoutsState.mapNotNull {
            if(it.isRenewable == 1) {
                it.recordId
            }
            else {
                null
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
        ) {
            PatronNameBar(patronName = patronName)
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
                state = listState
            ) {
                // The two-column grid applies only on tablets with more than one item; a single
                // item on a tablet takes the full-width phone path.
                if (V3Theme.isTablet && checkoutsState.size > 1) {
                    // Pairs items into rows; five items give rows of sizes 2, 2 and 1.
                    val rows = checkoutsState.chunked(2)
                    items(rows) { rowData ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min)
                        ) {
                            rowData.forEach { item ->
                                val isSelected = selectedState.contains(item)

                                // Each card takes half the row width, so both cards in a row are
                                // equal width regardless of content.
                                Box(modifier = Modifier.weight(0.5F)) {
                                    CheckoutListCard(
                                        displayRenewalsRemaining,
                                        item,
                                        true,
                                        isSelected,
                                        onItemClicked = {
                                            if (isSelected) {
                                                // isSelected was captured when this row was
                                                // composed. The toggle uses that value, and because
                                                // selectedState is snapshot state the change
                                                // recomposes the card. The caller's callback runs
                                                // after the local toggle.
                                                selectedState.remove(item)
                                            } else {
                                                selectedState.add(item)
                                            }
                                            myCheckoutsItemSelected(item)
                                        },
                                        onRenewClicked = {
                                            myCheckoutsItemRenewItem(item)
                                        }
                                    )
                                }
                            }

                            // Fills the empty half of an odd final row, so the last card of five
                            // stays half width instead of stretching across the row.
                            if (rowData.size == 1) {
                                Spacer(modifier = Modifier
                                    .weight(0.5F))
                            }
                        }
                    }
                } else {
                    // The phone layout, or a tablet with one item, uses one card per row, with the
                    // same toggle-then-callback click handling as the grid.
                    items(checkoutsState) { item ->
                        val isSelected = selectedState.contains(item)

                        CheckoutListCard(
                            displayRenewalsRemaining,
                            item,
                            false,
                            isSelected,
                            onItemClicked = {
                                if (isSelected) {
                                    selectedState.remove(item)
                                } else {
                                    selectedState.add(item)
                                }
                                myCheckoutsItemSelected(item)
                            },
                            onRenewClicked = {
                                myCheckoutsItemRenewItem(item)
                            }
                        )
                    }
                }
            }

            // The button appears when at least one item is renewable. Its click passes no items,
            // so selectedState is not handed to the caller here.
            if (canRenewAny.isNotEmpty()) {
                CTTextButton(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.renew_selected),
                    onClick = myCheckoutsRenewSelected
                )
            }
        }

        // This sits inside the non-empty branch, so an empty result never triggers a request for
        // more checkouts.
        listState.OnBottomReached {
            getAdditionalCheckouts()
        }
    }
}

/**
 * Renders one checkout card; isTablet only changes the card's layout inside CTItemCard.
 */
@Composable
fun CheckoutListCard(
    displayRenewalsRemaining: Boolean,
    item: V3MyCheckoutsResult,
    isTablet: Boolean = false,
    isSelected: Boolean,
    onItemClicked: () -> Unit,
    onRenewClicked: () -> Unit,
) {
    // Renewability here comes from getBoolean rather than the equals-1 test used for canRenewAny.
    // It drives the checkmark, selectability and the renew button. Non-renewable cards pin their
    // cover image to the top.
    val isRenewable = item.isRenewable.getBoolean()

    CTItemCard(
        isTablet = isTablet,
        itemIsSelected = isSelected,
        showCheckmarkOnLeft = isRenewable,
        itemIsSelectable = isRenewable,
        showImageOnLeft = true,
        buttonTextBorderWidth = V3Theme.TextButton.strokeSize,
        buttonTextBorderColor = V3Theme.TextButton.strokeColor,
        forceImageTopAlignment = !isRenewable,
        imageUrl = item.coverImage,
        showButton = isRenewable,
        buttonText = stringResource(R.string.renew),
        itemOnClick = onItemClicked,
        buttonOnClick = onRenewClicked,
        titleContent = {
            CTStandardText(
                text = item.title ?: "",
                maxLines = 4,
                fontWeight = V3Theme.StandardText.boldFontWeight
            )

            Spacer(modifier = Modifier
                .height(8.dp))
        },
        bodyContent = {
            item.author?.let {
                // Author, material and publisher lines are skipped only when null; an empty string
                // still produces a line.
                CTStandardText(
                    text = it,
                )
            }

            item.material?.let {
                CTStandardText(
                    text = it,
                )
            }

            item.publisher?.let {
                CTStandardText(
                    text = it,
                )
            }

            item.isOverdue?.let {
                // The overdue label appears only when the flag reads as true, drawn in the overdue
                // color.
                if (it.getBoolean()) {
                    CTStandardText(
                        text = stringResource(R.string.overdue),
                        color = V3CheckoutOverdue
                    )
                }
            }

            item.dateCheckedOut?.let {
                // A checked-out date that is null, empty or only whitespace is skipped. Due date
                // and times renewed below skip only null or empty values, so a whitespace-only
                // value would still print.
                if (!it.isBlank()) {
                    CTStandardText(
                        text = "${stringResource(R.string.checked_out)}: $it"
                    )
                }
            }

            item.dateDue?.let {
                if (it.isNotEmpty()) {
                    CTStandardText(
                        text = "${stringResource(R.string.due)}: $it"
                    )
                }
            }

            item.timesRenewed?.let {
                if (it.isNotEmpty()) {
                    CTStandardText(
                        text = "${stringResource(R.string.times_renewed)}: $it"
                    )
                }
            }

            if (displayRenewalsRemaining) {
                // Remaining renewals show only when the caller enables displayRenewalsRemaining
                // and the value is non-empty.
                item.renewalsRemaining?.let {
                    if (it.isNotEmpty()) {
                        CTStandardText(
                            text = "${stringResource(R.string.renewals_remaining)}: $it"
                        )
                    }
                }
            }
        }
    )
}

@ExperimentalMaterialApi
@Preview(uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun MyCheckoutsScreenPreview() {
    // The preview applies the base theme with no content, so it renders an empty themed surface.
    V3BaseTheme {
    }
}
