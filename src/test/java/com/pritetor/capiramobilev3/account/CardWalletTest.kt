/*
 * Checks the card wallet by drawing it with native graphics and decoding the barcode from a
 * screenshot, so only what the app drew is tested. Brightness must be 1 while the wallet shows. It
 * must return to -1, the window's no-override value, after moving to Home.
 */
package com.pritetor.capiramobilev3.account

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.CodaBarReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** Job 18 (drawn for real, so the stand-in's data is only reached through the app). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardWalletTest : AccountAppTest() {
    @Test
    fun cardWalletShowsEveryCardWithTheConfiguredBarcode() {
        openWith("Card", ADA to "1234", CORA to "0000")
        waitForText(ADA)
        assertEquals(1f, compose.activity.window.attributes.screenBrightness)
        assertEquals(ADA, barcode())
        compose.onNodeWithContentDescription("Next card").performClick()
        waitForText("Cora Vance")
        assertEquals(CORA, barcode())
        click("Home")
        assertEquals(-1f, compose.activity.window.attributes.screenBrightness)
    }

    /** Reads the Codabar barcode on screen. */
    private fun barcode(): String {
        compose.waitForIdle()
        // Copied to ARGB_8888 so that getPixels returns packed ARGB ints in the layout
        // RGBLuminanceSource reads.
        val image = compose.onRoot().captureToImage().asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, false)
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // HybridBinarizer turns luminance into black and white. If no Codabar code is found,
        // CodaBarReader throws and the test fails.
        val result = CodaBarReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
        assertEquals(BarcodeFormat.CODABAR, result.barcodeFormat)
        return result.text
    }
}
