/*
 * Wraps MainViewModel.getAdditionalV3ReadingHistoryResults as a no-argument function value that
 * calls it again on every invocation.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

internal class AdditionalReadingHistoryRequest(private val mainViewModel: MainViewModel) :
    () -> Unit {
    override fun invoke(): Unit = mainViewModel.getAdditionalV3ReadingHistoryResults()
}
