/*
 * Supplies MyAccountScreen preview content built from mock account, card and summary data,
 * alongside three callbacks that do nothing. The summary reaches the screen through three
 * wrappers: the mock summary goes into V3AccountSummaryResponseData, that goes into
 * V3AccountSummaryJSON, and that goes into a MutableLiveData, which is the type the screen's
 * summary state parameter takes.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryResponseData
import com.pritetor.capiramobilev3.account.mocks.exampleDigitalCardInformation
import com.pritetor.capiramobilev3.account.mocks.exampleMyAccount
import com.pritetor.capiramobilev3.account.mocks.exampleV3AccountSummary
import com.pritetor.capiramobilev3.base.data.SelectorArguments

/**
 * Matches a selector signature that takes an optional string, optional SelectorArguments and a
 * Context, and ignores all three.
 */
internal val myAccountScreenSelector: (String?, SelectorArguments?, Context) -> Unit = { _, _, _ -> }

/**
 * Accepts any text and discards it.
 */
internal val myAccountScreenOnTextChange: (String) -> Unit = { }

/**
 * Click handler that has no effect when invoked.
 */
internal val myAccountScreenOnClick: () -> Unit = { }

/**
 * My Account filled with example data. The LiveData is built fresh on each run, and the
 * navigation callbacks do nothing.
 */
internal val myAccountScreenPreviewContent: @Composable () -> Unit = {
    MyAccountScreen(
        account = exampleMyAccount,
        myAccountSummaryState = MutableLiveData(
            V3AccountSummaryJSON(
                summaryResponseData = V3AccountSummaryResponseData(summary = exampleV3AccountSummary),
            ),
        ),
        information = exampleDigitalCardInformation,
        displayPatronName = true,
        patronName = "John Jingle Jangleheimer",
        barcode = "123123123",
        expirationDate = "06/01/2025",
        currencyCode = "USD",
        originalScreenBrightness = 0.8f,
        optionOnClick = { _, _, _ -> },
        onSelectAccount = {},
        onRefreshAccount = {},
    )
}
