package com.pritetor.capiramobilev3.account.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.myCheckoutsResultListExample

/**
 * Checkouts screen filled with example data; shouldReload is true, so the list starts scrolled to
 * the top, and every callback does nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val myCheckoutsScreenPreviewContent: @Composable () -> Unit = {
    MyCheckoutsScreen(
        displayRenewalsRemaining = false,
        myCheckoutsResultsState = MutableLiveData(myCheckoutsResultListExample),
        patronName = "Test Account",
        myCheckoutsRenewSelected = {},
        myCheckoutsItemSelected = {},
        myCheckoutsItemRenewItem = {},
        shouldReload = true,
        getAdditionalCheckouts = {}
    )
}
