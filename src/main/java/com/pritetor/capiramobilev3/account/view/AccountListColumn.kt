/*
 * Renders a scrollable list of patron account cards, each offering a select action and an optional
 * remove button. On tablets with more than one account, the accounts are first grouped into rows
 * of two, and each card takes half the row width. Otherwise, each account is its own list item.
 * Every card shows the name, expiration date, barcode and, when one can be resolved from the
 * pickup locations, the home library.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.translateHomeLibrary
import com.pritetor.capiramobilev3.ui.standards.CTItemCard
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3AccountRemove

@Composable
fun AccountListColumn(
    accountList: List<V3PatronAccount>,
    onSelectAccount: (V3PatronAccount) -> Unit,
    onRemoveAccount: (V3PatronAccount) -> Unit,
    pickupLocations: List<PickupLocations>,
    showRemoveButton: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // A tablet with exactly one account falls through to the single-column branch, so that
        // card is drawn with isTablet set to false.
        if (V3Theme.isTablet && accountList.size > 1) {
            // On tablets, accounts are grouped two per row
            val rows: ArrayList<List<V3PatronAccount>> = arrayListOf()
            // The buffer is reused across iterations, so each finished row is copied with toList
            // before clear. Without the copy, every stored row would point at the same emptied
            // list.
            val row = arrayListOf<V3PatronAccount>()
            accountList.forEachIndexed { index, account ->
                row.add(account)
                // A row is flushed when it is full or when it holds the last account. For example,
                // five accounts give the rows [a, b], [c, d] and [e].
                if (row.size == 2 || index == accountList.lastIndex) {
                    rows.add(row.toList())
                    row.clear()
                }
            }

            // Each two-account row is a single lazy item. The Row's IntrinsicSize.Min height lets
            // the two cards share a common height.
            items(rows) { rowAccounts ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    rowAccounts.forEach { account ->
                        Box(modifier = Modifier.weight(0.5f)) {
                            AccountListCard(
                                account,
                                true,
                                onSelectAccount,
                                onRemoveAccount,
                                pickupLocations,
                                showRemoveButton
                            )
                        }
                        // This only happens for a trailing single-account row. An empty half-width
                        // spacer keeps the lone card at half width instead of letting it stretch
                        // across the row.
                        if (rowAccounts.size == 1) {
                            Spacer(Modifier.weight(0.5f))
                        }
                    }
                }
            }
        } else {
            items(accountList) { account ->
                AccountListCard(
                    account,
                    false,
                    onSelectAccount,
                    onRemoveAccount,
                    pickupLocations,
                    showRemoveButton
                )
            }
        }
    }
}

@Composable
private fun AccountListCard(
    account: V3PatronAccount,
    isTablet: Boolean = false,
    onSelectAccount: (V3PatronAccount) -> Unit,
    onRemoveAccount: (V3PatronAccount) -> Unit,
    pickupLocations: List<PickupLocations>,
    showRemoveButton: Boolean
) {
    // Tapping the card body selects the account, and the button removes it. The button is shown
    // only when showRemoveButton is true. A null name, expiration date or barcode is shown as an
    // empty string.
    CTItemCard(
        isTablet = isTablet,
        buttonText = stringResource(id = R.string.remove),
        buttonBackgroundColor = v3AccountRemove,
        buttonTextColor = Color.White,
        showButton = showRemoveButton,
        itemIsSelectable = true,
        itemOnClick = { onSelectAccount(account) },
        buttonOnClick = { onRemoveAccount(account) },
        titleContent = {
            CTStandardText(
                text = account.name ?: "",
                fontWeight = FontWeight.Bold,
                fontSize = V3Theme.StandardText.largeFontSize
            )
        },
        bodyContent = {
            AccountText(
                stringResource(id = R.string.expiration),
                account.expirationDate ?: ""
            )

            val homeLibrary =
                translateHomeLibrary(pickupLocations, account.pickupLibrary)
            if (null != homeLibrary) {
                // The home library line is left out entirely when translateHomeLibrary returns
                // null for the account's pickupLibrary.
                AccountText(
                    stringResource(id = R.string.home_library),
                    homeLibrary
                )
            }

            AccountText(stringResource(id = R.string.barcode), account.barcode ?: "")
        }
    )
}

@Composable
private fun AccountText(title: String, text: String) {
    Row {
        // The title is shown in bold with a trailing colon, followed by a fixed 4dp gap before the
        // value text.
        CTStandardText(text = "$title:", fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(4.dp))
        CTStandardText(text = text)
    }
}

@Preview
@Composable
private fun AccountListColumnPreview() {
    V3BaseTheme {
    }
}
