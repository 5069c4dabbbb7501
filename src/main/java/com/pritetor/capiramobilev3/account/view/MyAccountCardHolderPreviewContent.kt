/*
 * Preview content rendering MyAccountCardHolder with mock digital card information, then three
 * string arguments and 0.8 as the final float, all passed by position.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.account.mocks.exampleDigitalCardInformation

internal val myAccountCardHolderPreviewContent: @Composable () -> Unit = {
    MyAccountCardHolder(
        exampleDigitalCardInformation,
        "",
        "",
        "",
        0.8f
    )
}
