/*
 * Forwards error text from the ISBN scan screen to the view model's error log sender.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class ScanIsbnSendErrorLog(private val mainViewModel: MainViewModel) : Function1<String, Unit> {
  override fun invoke(errorStackString: String) {
    mainViewModel.sendErrorLog(errorStackString)
  }

}
