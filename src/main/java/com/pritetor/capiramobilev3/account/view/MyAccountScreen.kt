/*
 * Renders the account screen from an observed account summary and hands every user action back to
 * the caller through the supplied callbacks. The summary arrives as LiveData; until it holds a
 * summary the screen draws nothing. Once loaded, a top bar and divider sit above a scrolling
 * column that holds, in order, an optional at-a-glance section, the card holder, and the manage
 * and settings option lists taken from the account. The screen keeps no state of its own beyond
 * the observed value and the scroll position.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.base.data.DigitalCardInformation
import com.pritetor.capiramobilev3.base.data.MyAccount
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun MyAccountScreen(
    account: MyAccount?,
    myAccountSummaryState: LiveData<V3AccountSummaryJSON>,
    information: DigitalCardInformation?,
    displayPatronName: Boolean,
    patronName: String?,
    barcode: String?,
    expirationDate: String?,
    currencyCode: String?,
    originalScreenBrightness: Float,
    optionOnClick: (callTag: String?, arguments: SelectorArguments?, context: Context) -> Unit,
    onSelectAccount: (tag: String) -> Unit,
    onRefreshAccount: () -> Unit
) {
    // Observing inside composition makes the screen recompose on each emission; until the LiveData
    // has a value the state is null.
    val summaryState = myAccountSummaryState.observeAsState()

    // Any missing level (no emission, no response data or no summary) yields null, which hides the
    // whole screen.
    val summary = summaryState.value?.summaryResponseData?.summary

    // Nothing is shown until the account summary has been loaded
    if (summary != null) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The top bar's select action always forwards the fixed tag "accountListing" to
            // onSelectAccount.
            MyAccountTopBar(
                displayPatronName = displayPatronName
                , patronName = patronName
                , onSelectAccount = { onSelectAccount("accountListing") }
                , onRefreshAccount = onRefreshAccount
            )

            Divider()

            // weight(1f) gives the scroll column only the height left below the top bar and
            // divider, so its content scrolls instead of pushing past the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                , verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                // The let inside only guards the section itself; the divider and spacer below
                // follow the flag's result alone.
                if(account?.displayAccountAtGlance.getBoolean()) {
                    account?.let {
                        MyAccountAtAGlanceSection(
                            currencyCode = currencyCode
                            , accountSummary = summary
                            , summaryOptions = account.accountSummaryOptions
                        )
                    }
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier
                        .height(16.dp)
                    )
                }

                // The card holder is shown whenever a summary exists, whether or not an account
                // was supplied.
                MyAccountCardHolder(
                    information = information
                    , patronName = patronName
                    , barcode = barcode
                    , expirationDate = expirationDate
                    , originalScreenBrightness = originalScreenBrightness
                )

                Spacer(modifier = Modifier.height(8.dp))

                // A null or empty manage list skips both the section and its trailing spacer.
                account?.accountManageOptions?.let {
                    if(it.isNotEmpty()) {
                        MyAccountOptions(
                            title = stringResource(id = R.string.account_information)
                            , icon = R.drawable.users
                            , options = it
                            , onClick = optionOnClick
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                // The settings list is last in the column, so no spacer follows it.
                account?.accountSettingOptions?.let {
                    if(it.isNotEmpty()) {
                        MyAccountOptions(
                            title = stringResource(id = R.string.account_settings)
                            , icon = R.drawable.settings
                            , options = it
                            , onClick = optionOnClick
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun MyAccountScreenPreview() {
    V3BaseTheme {
        // The preview supplies an empty LiveData, so the summary is null and the preview renders
        // nothing.
        MyAccountScreen(
            account = null
            , myAccountSummaryState = MutableLiveData(null)
            , information = null
            , displayPatronName = true
            , patronName = "patron"
            , barcode = "barcode"
            , expirationDate = "expirationDate"
            , currencyCode = "USD"
            , originalScreenBrightness = 0.5f
            , optionOnClick = { _, _, _ -> }
            , onSelectAccount = {}
            , onRefreshAccount = {}
        )
    }
}
