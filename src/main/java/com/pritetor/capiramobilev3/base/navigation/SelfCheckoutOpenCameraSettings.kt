/*
 * Forwards a request to open camera settings, with the caller's Context, to the shared view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel

class SelfCheckoutOpenCameraSettings(private val mainViewModel: MainViewModel) : Function1<Context, Unit> {
  override fun invoke(context: Context) {
    mainViewModel.openCameraSettings(context)
  }

}
