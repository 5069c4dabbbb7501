package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

/**
 * The name bar with a fixed sample name.
 */
internal val patronNameBarPreviewContent: @Composable () -> Unit = {
    PatronNameBar("Test Account")
}
