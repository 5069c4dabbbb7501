/*
 * Hands a scanned barcode and the caller's Context, unchanged and in that order, to the view
 * model's checkout call.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel

class SelfCheckoutWithBarcode(private val mainViewModel: MainViewModel) : Function2<String, Context, Unit> {
  override fun invoke(barcode: String, context: Context) {
    mainViewModel.checkoutWithBarcode(barcode, context)
  }

}
