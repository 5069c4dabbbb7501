package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.account.mocks.exampleDigitalCardImage

/**
 * Sample card with every display flag on, so logo, scan, serial and back-side code all show;
 * fallback image comes from mocks.
 */
internal val myAccountCardLambda1: @Composable () -> Unit = {
    MyAccountCard(
        accountHolderName = "John Smith Doe Man",
        accountNumber = "123123123",
        expirationDate = "06/01/2025",
        barcodeFormat = "CODE128",
        isScanEnabled = true,
        isSerialEnabled = true,
        showLogoInCardFace = true,
        showBarCodeOrQrOnCardBack = true,
        imageToShowAsFallback = exampleDigitalCardImage
    )
}
