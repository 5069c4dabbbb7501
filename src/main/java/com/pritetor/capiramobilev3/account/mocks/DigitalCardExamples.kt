package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.base.data.DigitalCardInformation

/**
 * Sample digital card with every flag set to 1, so views that check those flags render the card;
 * its image comes from exampleDigitalCardImage.
 */
val exampleDigitalCard =
  DigitalCardInformation(
    digitalCardBarcodeType = "CODE128",
    digitalCardEnabled = 1,
    enableDigitalCard = 1,
    enableDigitalWalletCard = 1,
    rootURL = 1,
    image = exampleDigitalCardImage
  )
