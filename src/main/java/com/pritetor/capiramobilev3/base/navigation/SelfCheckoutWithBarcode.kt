package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel

/**
 * Checks out the item with the scanned barcode, passing the screen's Context along.
 */
class SelfCheckoutWithBarcode(private val mainViewModel: MainViewModel) : Function2<String, Context, Unit> {
  override fun invoke(p1: String, p2: Context) {
    mainViewModel.checkoutWithBarcode(p1, p2)
  }

}
