package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.checkout.view.SelfCheckoutScreen

class SelfCheckoutEntry(
    private val mainViewModel: MainViewModel,
    private val getConfig: () -> V3Config
) : @Composable (NavBackStackEntry) -> Unit {


    /**
     * Missing config falls back to no scan formats and an empty notice, so the screen never gets
     * null.
     */
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // The barcode input dialog comes before the camera settings on purpose: the order must
        // follow SelfCheckoutScreen's parameters, and both take a Context, so a swap would still
        // compile.
        SelfCheckoutScreen(
            mainViewModel.selfCheckoutResults,
            getConfig().libraryConfiguration?.screenConfig?.selfCheckout?.barcodeScanFormats
                ?: emptyList(),
            getConfig().libraryConfiguration?.screenConfig?.selfCheckout?.noticeText?.toLocale()
                ?: "",
            mainViewModel.checkCameraPermissionState(),
            SelfCheckoutBarcodeInputDialog(mainViewModel),
            SelfCheckoutOpenCameraSettings(mainViewModel),
            SelfCheckoutSendErrorLog(mainViewModel),
            SelfCheckoutWithBarcode(mainViewModel)
        )
    }

}
