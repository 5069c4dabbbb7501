package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/**
 * Bound reference to MainViewModel.getAdditionalFinesFeesResults, used to load more fines and fees
 * on request.
 */
internal class AdditionalFinesFeesRequest(private val receiver: Any) :
    () -> Unit {
    override fun invoke(): Unit = (receiver as MainViewModel).getAdditionalFinesFeesResults()
}
