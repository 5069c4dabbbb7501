/*
 * Draws one step of a hold request, chosen by the type held in itemRequestState: account choice,
 * pickup location choice or volume choice, under an optional header image. Each step records the
 * user's pick and calls placeHold. The next state comes from whoever handles placeHold, so this
 * function only renders the state it is given. Two local helpers keep the prompt and the hold
 * button alike across the steps. The preview shows the account step with no accounts.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.Volume
import com.pritetor.capiramobilev3.account.view.AccountListColumn
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

/**
 * The request-item screen: choose an account, then a pickup location and, when the server asks
 * for one, a volume. Each choice is written into itemRequestState and placeHold moves the flow on.
 */
@Composable
fun RequestItemScreenFlow(
    itemRequestState: MutableState<ItemRequestState>,
    pickupLocations: List<PickupLocations>,
    headerImage: String?,
    refreshList: () -> Unit,
    onAddAccount: () -> Unit,
    placeHold: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header is a base64 string that is decoded into a bitmap on every recomposition. A
        // null string hides it.
        headerImage?.let {
            Image(
                bitmap = convertBase64(it).asImageBitmap(),
                contentDescription = stringResource(id = R.string.content_description_header_image),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
            )
        }
        // Binding the value to state gives a smart cast, so each branch can read its own fields.
        when (val state = itemRequestState.value) {
            is ItemRequestState.AccountSelection -> {
                RequestItemPrompt(stringResource(R.string.please_select_an_account_to_proceed))
                CTTextButton(text = stringResource(R.string.add_account), onClick = onAddAccount)
                // As on the account listing, an empty list asks for the stored accounts again.
                if (state.accounts.isEmpty()) {
                    // refreshList is called during composition, so it runs again on every
                    // recomposition while the list stays empty.
                    refreshList()
                } else {
                    // The chosen account is stored by replacing the state with a copy, so
                    // observers of itemRequestState see the new value before placeHold runs.
                    AccountListColumn(state.accounts, { account ->
                        itemRequestState.value = state.copy(patronAccount = account)
                        placeHold()
                    }, AccountSelectionNoOp, pickupLocations, false)
                }
            }

            is ItemRequestState.LocationSelection -> {
                // Starts from the location already in the state, or from an empty PickupLocations
                // that stands for no choice. Keyed on state, so a new state resets the pick.
                val selectedLocation = remember(state) { mutableStateOf(state.pickupLocation ?: PickupLocations()) }
                RequestItemPrompt(stringResource(R.string.select_pickup_location))
                // A weight of 1f lets the list fill the space between the prompt and the button,
                // which keeps the button on screen.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(
                        pickupLocations.size,
                        contentType = LocationItemContentType(LocationItemNoContentType, pickupLocations)
                    ) { index ->
                        with(LocationItemContent(pickupLocations, selectedLocation)) { invoke(index) }
                    }
                }
                // Enabled once the pick is no longer equal to a fresh empty PickupLocations.
                RequestItemPlaceHoldButton(selectedLocation.value != PickupLocations()) {
                    // The location is written into the current state object in place, not by
                    // assigning a new itemRequestState.value as the other two steps do.
                    state.pickupLocation = selectedLocation.value
                    placeHold()
                }
            }

            is ItemRequestState.VolumeSelection -> {
                // Keyed on state like the location pick. Null means no volume has been chosen yet,
                // and it keeps the button below disabled.
                val selectedVolume = remember(state) { mutableStateOf<Volume?>(state.selectedVolume) }
                RequestItemPrompt(stringResource(R.string.please_select_volume))
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(
                        state.volumes.size,
                        contentType = VolumeItemContentType(VolumeItemNoContentType, state.volumes)
                    ) { index ->
                        VolumeSelectionItem(index, state.volumes, selectedVolume)
                    }
                }
                RequestItemPlaceHoldButton(selectedVolume.value != null) {
                    itemRequestState.value = state.copy(selectedVolume = selectedVolume.value)
                    placeHold()
                }
            }
        }
    }
}

/**
 * A centered, full-width prompt shared by all three steps.
 */
@Composable
private fun RequestItemPrompt(text: String) {
    CTStandardText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * Declared on ColumnScope so the button can center itself horizontally in the parent column.
 */
@Composable
private fun ColumnScope.RequestItemPlaceHoldButton(enabled: Boolean, onClick: () -> Unit) {
    CTTextButton(
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp),
        text = stringResource(R.string.place_a_hold),
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * With an empty account list, rendering calls the no-op refresh, so the preview shows only the
 * prompt and the add-account button.
 */
@Preview(showBackground = true)
@Composable
private fun RequestItemScreenFlowPreview() {
    val pickupLocations = listOf(PickupLocations("Main Library", "MAIN", 1), PickupLocations("Lakeside Branch", "LB", 1))
    V3BaseTheme {
        RequestItemScreenFlow(
            remember { mutableStateOf<ItemRequestState>(ItemRequestState.AccountSelection(emptyList())) },
            pickupLocations,
            null,
            RefreshListNoOp,
            AddAccountNoOp,
            PlaceHoldNoOp
        )
    }
}
