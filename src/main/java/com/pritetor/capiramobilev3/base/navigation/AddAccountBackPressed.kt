/*
 * Wraps mainViewModel.backPressed as a () -> Unit callback object, and each invocation forwards
 * one call.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class AddAccountBackPressed(
    private val mainViewModel: MainViewModel
): () -> Unit{

    override fun invoke() {
        mainViewModel.backPressed()
    }
}
