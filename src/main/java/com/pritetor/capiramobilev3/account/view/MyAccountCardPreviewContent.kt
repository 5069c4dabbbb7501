package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.account.mocks.exampleDigitalCardImage

/**
 * Sample card with every display flag on, so image, name, barcode number and expiration all
 * show; the card image comes from mocks.
 */
internal val myAccountCardPreviewContent: @Composable () -> Unit = {
    MyAccountCard(
        patronName = "John Smith Doe Man",
        barcode = "123123123",
        expirationDate = "06/01/2025",
        barcodeFormat = "CODE128",
        displayPatronName = true,
        displayBarcodeNumber = true,
        displayPatronExpiration = true,
        displayCardImage = true,
        cardImageData = exampleDigitalCardImage
    )
}
