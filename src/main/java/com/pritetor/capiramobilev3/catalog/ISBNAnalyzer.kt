package com.pritetor.capiramobilev3.catalog

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Scans camera frames for barcodes in the given format codes and reports each raw value; after a
 * frame with any barcode, later frames are skipped for two seconds.
 */
class ISBNAnalyzer(
    private val formatCodes: List<Int>,
    private val foundBarcode: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private var lastSuccessfulScanMilliseconds = 0L
    private val secondsDelayAfterScan = 2L

    private fun isWithinBuffer(): Boolean =
        System.currentTimeMillis() - lastSuccessfulScanMilliseconds < (secondsDelayAfterScan * 1000)

    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        // Every early return must close the frame, otherwise CameraX stops delivering new frames.
        if (mediaImage == null || isWithinBuffer()) {
            image.close()
            return
        }

        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        // The formats are OR-ed together; 0 adds none of its own, and left alone (no known format
        // given) it means all formats.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(0, *formatCodes.toIntArray())
            .build()
        val scanner = BarcodeScanning.getClient(options)

        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Duplicate barcodes in one frame are collapsed before reporting, and barcodes
                    // with a null raw value are skipped.
                    barcodes.toSet().forEach { barcode ->
                        barcode.rawValue?.let(foundBarcode)
                    }
                    lastSuccessfulScanMilliseconds = System.currentTimeMillis()
                }
            }
            .addOnFailureListener { exception ->
                Log.e("ISBNAnalyzer", "Failed to scan barcode", exception)
            }
            .addOnCompleteListener {
                // Closing happens only after the scan finishes, success or failure, so the frame
                // stays valid while ML Kit reads it; the frame's scanner is released with it.
                image.close()
                scanner.close()
            }
    }
}
