/*
 * Lets the scan screen open the manual ISBN search dialog through the view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class ScanIsbnOpenManualSearch(private val mainViewModel: MainViewModel) : Function0<Unit> {
  override fun invoke() {
    mainViewModel.showScanISBNSearchDialog()
  }

}
