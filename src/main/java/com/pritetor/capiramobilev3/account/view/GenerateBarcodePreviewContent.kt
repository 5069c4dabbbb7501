/*
 * Preview content calling GenerateBarcode once, passing the format name CODE128 as text.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

internal val generateBarcodePreviewContent: @Composable () -> Unit = @Composable {
    GenerateBarcode(
        barcode = "", format = "CODE128"
    )
}
