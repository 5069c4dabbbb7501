/*
 * Wraps mainViewModel.retrieveV3AccountSummary as a no-argument callback, and each invocation
 * makes one call.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class MyAccountRefresh(private val mainViewModel: MainViewModel) : () -> Unit{
    override fun invoke() {
        mainViewModel.retrieveV3AccountSummary()
    }
}
