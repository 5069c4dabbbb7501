/*
 * Preview content rendering MyAccountOptions titled Account Options, with the users drawable and
 * the mock option list, while the three-argument click callback ignores every call.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.mocks.exampleListAccountOptions

internal val myAccountOptionsPreviewContent: @Composable () -> Unit = {
    MyAccountOptions(
        title = "Account Options",
        icon = R.drawable.users,
        options = exampleListAccountOptions,
        onClick = { _, _, _ -> }
    )
}
