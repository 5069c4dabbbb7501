/*
 * Callback that asks MainViewModel to run its location check.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class BranchLocationCheck(private val mainViewModel: MainViewModel) : () -> Unit {
    override fun invoke() = mainViewModel.locationCheck()
}
