/*
 * Renders a barcode or QR code image from a string, picking the symbology from a format name.
 * determineFormat maps three names to linear formats and anything else, including null, to QR, and
 * createBarcode encodes the text with BarcodeEncoder into a bitmap. If encoding in the chosen
 * format throws, GenerateBarcode retries as CODE_128. A null or blank string draws nothing.
 */
package com.pritetor.capiramobilev3.account.view

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.tooling.preview.Preview
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

@Composable
fun GenerateBarcode(
    barcode: String? = null,
    format: String? = null,
    width: Int? = null,
    height: Int? = null,
    qrSize: Int? = null,
) {
    if (!barcode.isNullOrBlank()) {
        val type = determineFormat(format)
        val isQr = type == BarcodeFormat.QR_CODE
        // QR codes are square at qrSize, defaulting to 500, while linear codes default to 1000 by
        // 150. Example: format "CODE39" with width 600 and no height gives a 600 by 150 bitmap.
        val bitmapWidth = if (isQr) (qrSize ?: 500) else (width ?: 1000)
        val bitmapHeight = if (isQr) (qrSize ?: 500) else (height ?: 150)

        var bitmap: Bitmap
        try {
            bitmap = createBarcode(barcode, type, bitmapWidth, bitmapHeight)
        } catch (ex: Exception) {
            bitmap = createBarcode(
                barcode,
                BarcodeFormat.CODE_128,
                bitmapWidth,
                bitmapHeight,
            )
        }

        Image(
            bitmap = bitmap.asImageBitmap(), contentDescription = null,
        )
    }
}

private fun createBarcode(
    barcode: String,
    barcodeFormat: BarcodeFormat,
    width: Int,
    height: Int,
): Bitmap {
    return BarcodeEncoder().encodeBitmap(
        barcode,
        barcodeFormat,
        width,
        height,
    )
}

private fun determineFormat(format: String? = null): BarcodeFormat {
    // Matching is exact and case-sensitive, so "code128" becomes QR_CODE.
    return when (format) {
        "CODE128" -> BarcodeFormat.CODE_128
        "CODE39" -> BarcodeFormat.CODE_39
        "CODABAR" -> BarcodeFormat.CODABAR
        else -> BarcodeFormat.QR_CODE
    }
}

@Preview(showBackground = true)
@Composable
private fun GenerateBarcodePreview() {
    V3BaseTheme {
        // With no format given, this renders as a 500 by 500 QR code.
        GenerateBarcode(barcode = "ABCDEFGHIJK")
    }
}
