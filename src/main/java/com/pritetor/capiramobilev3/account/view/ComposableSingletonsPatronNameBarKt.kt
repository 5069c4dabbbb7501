package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

/**
 * The name bar with a fixed sample name.
 */
internal val patronNameBarLambda1: @Composable () -> Unit = {
    PatronNameBar("Test Account")
}
