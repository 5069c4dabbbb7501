/*
 * Wraps MainViewModel.getAdditionalFinesFeesResults as a no-argument function value, which
 * FinesFeesEntry passes on as getAdditionalFinesFees.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

internal class AdditionalFinesFeesRequest(private val mainViewModel: MainViewModel) :
    () -> Unit {
    override fun invoke(): Unit = mainViewModel.getAdditionalFinesFeesResults()
}
