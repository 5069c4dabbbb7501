/*
 * Shows a patron's holds from a LiveData list as a scrolling list of cards, with a patron name bar
 * above the list and a manage-selected button below it. MyHoldsScreen observes the list and keeps
 * the checked holds in a remembered state list. It lays the cards out one per row on phones and
 * two per row on tablets, building each card with HoldsListCard. Tapping a card toggles its
 * checked state on screen and also reports the tap through myHoldsItemSelected. The Manage button
 * on a card goes to myHoldsItemEditItem instead. Further holds are requested through
 * getAdditionalHolds, which is handed to the list state's bottom-reached hook.
 */
package com.pritetor.capiramobilev3.account.view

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult
import com.pritetor.capiramobilev3.base.data.OnBottomReached
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3HoldReady
import com.pritetor.capiramobilev3.ui.theme.V3HoldSuspended
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@ExperimentalMaterialApi
@Composable
fun MyHoldsScreen(
    myHoldsResultsState: LiveData<List<V3MyHoldsResult>?>,
    patronName: String?,
    myHoldsManageSelected: () -> Unit,
    myHoldsItemSelected: (V3MyHoldsResult) -> Unit,
    myHoldsItemEditItem: (V3MyHoldsResult) -> Unit,
    shouldReload: Boolean,
    getAdditionalHolds: () -> Unit,
) {
    // A null value from the LiveData, including the state before its first emission, is treated as
    // an empty list.
    val myHoldsDataFetched = myHoldsResultsState.observeAsState()
    val mHoldsList = myHoldsDataFetched.value ?: listOf()
    // The list is remembered across recompositions, so checked cards stay checked as more holds
    // arrive. Membership uses V3MyHoldsResult's equals, so equal results share one checked state.
    val switchState = remember { mutableStateListOf<V3MyHoldsResult>() }
    val listState = rememberLazyListState()

    if (shouldReload) {
        // The effect is keyed on a constant, so it runs once each time shouldReload becomes true
        // and enters composition, not on every recomposition while it stays true. Each run jumps
        // the list back to its first item.
        LaunchedEffect(true) {
            listState.scrollToItem(0)
        }
    }

    // With no holds, nothing is drawn at all: no name bar, no list and no button.
    if (mHoldsList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PatronNameBar(patronName = patronName)
            // weight(1f) gives the list the height left after the name bar and the button, which
            // keeps the button pinned at the bottom.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = listState
            ) {
                if (V3Theme.isTablet) {
                    // Tablets show the holds two per row
                    val holdPairs = mutableListOf<List<V3MyHoldsResult>>()
                    // mPair buffers up to two holds and is flushed when it is full or at the last
                    // index. For 5 holds the rows are [0,1], [2,3] and [4].
                    val mPair = mutableListOf<V3MyHoldsResult>()
                    mHoldsList.forEachIndexed { index, result ->
                        mPair.add(result)
                        if (mPair.size == 2 || index == mHoldsList.lastIndex) {
                            // toList copies the buffer before clear(); without the copy, every row
                            // would hold the same list, which is emptied after each flush.
                            holdPairs.add(mPair.toList())
                            mPair.clear()
                        }
                    }
                    items(holdPairs.size) { index ->
                        val pair = holdPairs[index]
                        Row(
                            modifier = Modifier
                                .fillMaxWidth().padding(horizontal = 5.dp).height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            pair.forEach { result ->
                                val isSelected = switchState.contains(result)
                                // Each card takes half of the row's width.
                                Box(
                                    modifier = Modifier.weight(.5f),
                                    contentAlignment = Alignment.TopStart,
                                    propagateMinConstraints = false
                                ) {
                                    HoldsListCard(
                                        isTablet = true,
                                        result = result,
                                        isSelected = isSelected,
                                        myHoldsItemSelected = {
                                            if (isSelected) {
                                                // isSelected was read when this item composed.
                                                // switchState is a snapshot state list, so this
                                                // change recomposes the item with the new value
                                                // before the next tap.
                                                switchState.remove(result)
                                            } else {
                                                switchState.add(result)
                                            }
                                            myHoldsItemSelected(result)
                                        },
                                        myHoldsItemEditItem = myHoldsItemEditItem
                                    )
                                }
                            }
                            // For an odd final row, the spacer fills the empty half so the lone
                            // card keeps half width instead of stretching.
                            if (pair.size == 1) {
                                Spacer(modifier = Modifier.weight(.5f))
                            }
                        }
                    }
                } else {
                    items(mHoldsList.size) { index ->
                        val result = mHoldsList[index]
                        val isSelected = switchState.contains(result)
                        HoldsListCard(
                            result = result,
                            isSelected = isSelected,
                            myHoldsItemSelected = {
                                if (isSelected) {
                                    // This toggle matches the tablet branch, so a hold's checked
                                    // state is the same in either layout.
                                    switchState.remove(result)
                                } else {
                                    switchState.add(result)
                                }
                                myHoldsItemSelected(result)
                            },
                            myHoldsItemEditItem = myHoldsItemEditItem
                        )
                    }
                }
            }
            CTTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.manage_selected),
                onClick = myHoldsManageSelected
            )
        }
        // The hook is only installed while holds are shown, so an empty screen never calls
        // getAdditionalHolds from here.
        listState.OnBottomReached { getAdditionalHolds() }
    }
}

@ExperimentalMaterialApi
@Composable
private fun HoldsListCard(
    result: V3MyHoldsResult,
    isTablet: Boolean = false,
    isSelected: Boolean,
    myHoldsItemSelected: (V3MyHoldsResult) -> Unit,
    myHoldsItemEditItem: (V3MyHoldsResult) -> Unit,
) {
    // showManage drives three linked settings: whether the card can be checked, whether a
    // checkmark is drawn on the left, and whether a spacer takes the checkmark's place when it
    // cannot be checked.
    val canManageHold = getBoolean(result.showManage)
    val strokeColor = V3Theme.TextButton.strokeColor
    val strokeSize = V3Theme.TextButton.strokeSize
    // A tap on the card body goes to myHoldsItemSelected and a tap on its Manage button goes to
    // myHoldsItemEditItem, so selecting and editing stay separate.
    CTItemCard(
        isTablet = isTablet,
        itemIsSelectable = canManageHold,
        itemIsSelected = isSelected,
        showSpacerOnLeft = !canManageHold,
        buttonTextBorderColor = strokeColor,
        buttonTextBorderWidth = strokeSize,
        imageUrl = result.coverImage,
        showImageOnLeft = true,
        showButton = true,
        showCheckmarkOnLeft = canManageHold,
        buttonText = stringResource(id = R.string.manage),
        itemOnClick = { myHoldsItemSelected(result) },
        buttonOnClick = { myHoldsItemEditItem(result) },
        titleContent = {
            CTStandardText(text = result.title ?: "", fontWeight = V3Theme.StandardText.boldFontWeight)
            Spacer(modifier = Modifier.height(8.dp))
        },
        bodyContent = {
            result.author?.let {
                // Author and material are shown whenever they are non-null, even when blank.
                CTStandardText(text = it)
            }
            result.material?.let {
                CTStandardText(text = it)
            }
            result.queuePosition?.let {
                // Queue position, status, pickup location and expiry date are skipped when blank,
                // just as when null.
                if (it.isNotBlank()) CTStandardText(text = "${stringResource(R.string.queue)}: ${it}")
            }
            result.status?.let {
                if (it.isNotBlank()) CTStandardText(
                    text = it,
                    color = when {
                        // Ready is checked first, so a hold flagged both ready and suspended gets
                        // the ready color. A hold that is neither gets Color.Unspecified and keeps
                        // the text's default color.
                        getBoolean(result.isReady) -> V3HoldReady
                        getBoolean(result.isSuspended) -> V3HoldSuspended
                        else -> Color.Unspecified
                    }
                )
            }
            result.pickupLocation?.let {
                if (it.isNotBlank()) CTStandardText(text = "${stringResource(R.string.pickup_at)}: ${it}")
            }
            // The expiry date is only shown when there is no pickup date
            result.datePickupBy?.takeIf { it.isNotBlank() }?.let {
                // This line is reached only for a non-blank datePickupBy. The let then returns
                // Unit, which is non-null, so the elvis branch is skipped. A null or blank date
                // makes the whole chain null, and run shows the expiry date instead.
                CTStandardText(text = it)
            } ?: run {
                result.dateExpires?.let {
                    if (it.isNotBlank()) CTStandardText(text = "${stringResource(R.string.expires)}: ${it}")
                }
            }
        }
    )
}

@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
private fun MyHoldsScreenPreview() {
    V3BaseTheme {
    }
}
