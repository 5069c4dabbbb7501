/*
 * Binds a Context at construction so that mainViewModel.openBrowser can be passed as a one-string
 * (String) -> Unit callback.
 */
package com.pritetor.capiramobilev3.base.navigation

import android.content.Context
import com.pritetor.capiramobilev3.MainViewModel

class AddAccountForgotPassword(
    private val mainViewModel: MainViewModel,
    private val context: Context
): (String) -> Unit{

    override fun invoke(it: String) {
        mainViewModel.openBrowser(it, context)
    }
}
