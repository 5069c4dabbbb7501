/*
 * Wraps mainViewModel.myCheckoutsRenewSelected as a () -> Unit callback, and each invocation
 * forwards exactly one call.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class MyCheckoutsRenewSelectedClick(
    private val mainViewModel: MainViewModel
): () -> Unit{

    override fun invoke() {
        mainViewModel.myCheckoutsRenewSelected()
    }
}
