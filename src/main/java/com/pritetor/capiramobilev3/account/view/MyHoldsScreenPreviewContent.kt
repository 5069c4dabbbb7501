package com.pritetor.capiramobilev3.account.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.myHoldsResultListExample

/**
 * Like the checkouts preview, the list starts scrolled to the top with no-op callbacks. The list
 * comes from example hold data wrapped in a new LiveData.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val myHoldsScreenPreviewContent: @Composable () -> Unit = {
    MyHoldsScreen(
        myHoldsResultsState = MutableLiveData(myHoldsResultListExample),
        patronName = "Test Account",
        myHoldsManageSelected = {},
        myHoldsItemSelected = {},
        myHoldsItemEditItem = {},
        shouldReload = true,
        getAdditionalHolds = {}
    )
}
