/*
 * Shows a back-camera preview and decodes barcodes from its frames while the composable is on
 * screen. The effect gets the camera provider asynchronously, then builds two use cases: a preview
 * drawn into the remembered PreviewView and an analysis feeding an ISBNAnalyzer. Both are bound to
 * the current lifecycle owner, and disposing the effect unbinds them. Setup, the analyzer and
 * cleanup all run on the main executor.
 */
package com.pritetor.capiramobilev3.ui.shared

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pritetor.capiramobilev3.catalog.ISBNAnalyzer
import com.pritetor.capiramobilev3.checkout.data.BarcodeFormat

/**
 * Back-camera preview whose frames go to an ISBNAnalyzer for the named barcode formats; each
 * decoded value is passed to onCodeScanned, and a camera that cannot be bound is reported to
 * onError.
 */
@Composable
fun CameraView(
    supportedFormats: List<String>,
    onError: (String) -> Unit,
    onCodeScanned: (String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the bound surface provider keeps pointing at the same view that AndroidView
    // shows.
    val previewView = remember { PreviewView(context) }

    // Keyed on the owner and the formats, so a new format list tears down the old binding and
    // builds a new analyzer.
    DisposableEffect(lifecycleOwner, supportedFormats) {
        val executor = ContextCompat.getMainExecutor(context)
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(executor, ISBNAnalyzer(BarcodeFormat.from(supportedFormats), onCodeScanned))
                val provider = providerFuture.get()
                // The provider is shared across the process, so use cases bound earlier are
                // cleared before these two are bound.
                provider.unbindAll()
                provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                // Any failure, including a failed provider future or a binding error, is reported
                // as text, falling back to the exception itself when it has no message.
                onError(e.message ?: e.toString())
            }
        }, executor)
        // The listener form waits for the provider if setup has not finished yet. A failed future
        // is swallowed by runCatching, and nothing is unbound then.
        onDispose {
            // Unbinding stops the analyzer, so no scan is reported once the view has left.
            providerFuture.addListener({ runCatching { providerFuture.get() }.getOrNull()?.unbindAll() }, executor)
        }
    }

    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}
