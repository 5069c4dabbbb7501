/*
 * Exposes mainViewModel.handleCustomButtonClick as a three-argument callback. It forwards the
 * nullable selector type, the nullable arguments and the Context unchanged and in the same order.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.SelectorArguments

class MyAccountOptionClick(private val mainViewModel: MainViewModel) : (String?, SelectorArguments?, Context) -> Unit{
    override fun invoke(selectorType: String?, arguments: SelectorArguments?, context: Context) {
        mainViewModel.handleCustomButtonClick(selectorType, arguments, context)
    }
}
