package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.SelectorArguments

/**
 * Adapter that forwards a nullable button id, nullable selector arguments and a Context to
 * handleCustomButtonClick.
 */
class MyAccountOptionClick(private val mainViewModel: MainViewModel) : (String?, SelectorArguments?, Context) -> Unit{
    override fun invoke(p1: String?, p2: SelectorArguments?, p3: Context) {
        mainViewModel.handleCustomButtonClick(p1, p2, p3)
    }
}
