/*
 * Opens the manual barcode input dialog for self-checkout, passing the caller's Context through to
 * the view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel

class SelfCheckoutBarcodeInputDialog(private val mainViewModel: MainViewModel) : Function1<Context, Unit> {
  override fun invoke(context: Context) {
    mainViewModel.showSelfCheckoutBarcodeInputDialog(context)
  }

}
