/*
 * Builds a patron's account card as one centered column: an optional card image, the patron name,
 * the barcode text, an expiration row and a barcode graphic, in that order. Each part is shown or
 * hidden by its display flag and by whether its data is empty. The barcode string feeds both the
 * spoken description and the graphic drawn by GenerateBarcode in the given barcodeFormat.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun MyAccountCard(patronName: String, barcode: String, expirationDate: String,
                  barcodeFormat: String, displayPatronName: Boolean,
                  displayBarcodeNumber: Boolean, displayPatronExpiration: Boolean,
                  displayCardImage: Boolean, cardImageData: String) {
    // Padding comes before background in the chain, so the white fill sits inside the 8dp margin
    // rather than under it.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp)
        .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The emptiness check means convertBase64 only runs when there is image data, even if
        // displayCardImage is true.
        if (displayCardImage && cardImageData.isNotEmpty()) {
            val bitmapImage = convertBase64(cardImageData)
            Box(modifier = Modifier
                .widthIn(min = 0.dp, max = 300.dp)
                .heightIn(min = 0.dp, max = 300.dp), contentAlignment = Alignment.Center
            ) {
                // A null contentDescription leaves the image out of the screen reader's reading.
                Image(bitmap = bitmapImage.asImageBitmap(), contentDescription = null)
            }
        }
        if (displayPatronName) {
            CTStandardText(text = patronName)
        }
        if (displayBarcodeNumber) {
            // The getter is @Composable, so it is read here during composition rather than inside
            // the semantics lambda.
            val barcodeDescription = barcode.barcodeDescription
            CTStandardText(
                text = barcode,
                modifier = Modifier.semantics { contentDescription = barcodeDescription }
            )
        }

        // Both conditions must hold, so an empty date hides the row even when
        // displayPatronExpiration is true.
        if (expirationDate.isNotEmpty()
            && displayPatronExpiration
        ) {
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The localized label and the date are separate texts, so only the label is bold.
                CTStandardText(
                    text = stringResource(id = R.string.expiration) + ": ",
                    fontWeight = FontWeight.Bold
                )
                CTStandardText(text = expirationDate)
            }
        }
        // The graphic depends only on the barcode being non-empty, not on displayBarcodeNumber.
        if (barcode.isNotEmpty()) {
            Box(modifier = Modifier
                .widthIn(min = 0.dp, max = 300.dp)
                .heightIn(min = 0.dp, max = 300.dp), contentAlignment = Alignment.Center
            ) {
                GenerateBarcode(barcode, barcodeFormat)
            }
        }
    }
}

// Spells the barcode out character by character for screen readers.
val String.barcodeDescription
    /**
     * For "1234567890" this yields the barcode label, then ": 1,2,3,4,5,6,7,8,9,0", so each digit
     * is read on its own.
     */
    @Composable get() = stringResource(id = R.string.barcode) + ": " + this.toCharArray().joinToString(",")

@Preview
@Composable
private fun MyAccountCardPreview() {
    V3BaseTheme {
        // cardImageData is empty here, so the image is skipped although displayCardImage is true.
        MyAccountCard(
            patronName = "John Doe",
            barcode = "1234567890",
            expirationDate = "12/31/2022",
            barcodeFormat = "QR_CODE",
            displayPatronName = true,
            displayBarcodeNumber = true,
            displayPatronExpiration = true,
            displayCardImage = true,
            cardImageData = ""
        )
    }
}
