/*
 * Preview content rendering one AccountOptionRow titled Testing whose click handler does nothing.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

internal val myAccountOptionRowPreviewContent: @Composable () -> Unit = @Composable {
    AccountOptionRow(
        title = "Testing", onClick = {}
    )
}
