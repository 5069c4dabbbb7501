/*
 * Draws an account picker: an optional header image, a prompt, an add-account button and the
 * accounts from a LiveData list. The screen keeps no state of its own. It reads accounts from the
 * observed list and reports every user action through the callbacks it is given. While the list is
 * null or empty, it asks the caller to reload through refreshList instead of drawing rows.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

/**
 * All data comes in as parameters, so the caller owns loading, adding, selecting and removing
 * accounts.
 */
@ExperimentalMaterialApi
@Composable
fun AccountListingScreen(
    accountListingResultsState: LiveData<List<V3PatronAccount>>,
    pickupLocations: List<PickupLocations>,
    headerImage: String?,
    refreshList: () -> Unit,
    onAddAccount: () -> Unit,
    onSelectAccount: (V3PatronAccount) -> Unit,
    onRemoveAccount: (V3PatronAccount) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null headerImage leaves out the image and its top padding. A non-null string is
        // decoded with convertBase64 on every recomposition.
        headerImage?.let {
            Image(
                bitmap = it.convertBase64().asImageBitmap(),
                contentDescription = stringResource(id = R.string.content_description_header_image),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
            )
        }
        CTStandardText(
            text = stringResource(R.string.please_select_an_account_to_proceed),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // The click goes straight to onAddAccount with no checks here.
        CTTextButton(
            text = stringResource(R.string.add_account),
            onClick = onAddAccount
        )
        // observeAsState is given no initial value, so this is null until the LiveData first
        // emits. Each later emission recomposes the column.
        val list =
            accountListingResultsState.observeAsState().value
        // No accounts loaded yet: ask for the list instead of showing it
        if (list.isNullOrEmpty()) {
            // Runs once each time the list turns null or empty, not on every recomposition.
            LaunchedEffect(Unit) { refreshList() }
        } else {
            // The list, both row callbacks and pickupLocations are passed on unchanged, and the
            // last argument is always true here.
            AccountListColumn(list, onSelectAccount, onRemoveAccount, pickupLocations, true)
        }
    }
}


@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
private fun AccountListingScreenPreview() {
    // The theme wraps no content, so this preview draws only an empty background.
    V3BaseTheme {
    }
}
