/*
 * Exposes MainViewModel.handleCustomButtonClick as a three-argument function value. The nullable
 * selector type, the nullable arguments and the Context pass through unchanged, and
 * CustomScreenEntry supplies it as handleCustomButtonClick.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.SelectorArguments

internal class CustomButtonClick(private val mainViewModel: MainViewModel) :
    (String?, SelectorArguments?, Context) -> Unit {
    override fun invoke(
        selectorType: String?,
        arguments: SelectorArguments?,
        context: Context,
    ): Unit = mainViewModel.handleCustomButtonClick(selectorType, arguments, context)
}
