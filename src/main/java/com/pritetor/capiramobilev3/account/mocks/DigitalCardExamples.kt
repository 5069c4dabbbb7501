package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.base.data.DigitalCardInformation

/**
 * Sample digital card with every display flag set to 1, so views that check those flags render
 * the card; its image comes from exampleDigitalCardImage.
 */
val exampleDigitalCardInformation =
  DigitalCardInformation(
    barcodeFormat = "CODE128",
    displayPatronName = 1,
    displayBarcodeNumber = 1,
    displayPatronExpiration = 1,
    displayCardImage = 1,
    cardImageData = exampleDigitalCardImage
  )

/** A 1x1 PNG, base64 encoded as the config's card_image_data is. */
const val exampleDigitalCardImage =
  "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
