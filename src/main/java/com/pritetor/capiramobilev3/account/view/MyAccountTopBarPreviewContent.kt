package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

/**
 * The top bar shown with the patron name and a fixed label. Both callbacks are empty, so taps do
 * nothing in the preview.
 */
internal val myAccountTopBarPreviewContent: @Composable () -> Unit = {
    MyAccountTopBar(
        displayPatronName = true,
        patronName = "Test Patron",
        onSelectAccount = {},
        onRefreshAccount = {}
    )
}
