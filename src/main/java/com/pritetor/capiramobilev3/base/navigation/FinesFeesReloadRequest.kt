package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to MainViewModel.getAdditionalFinesFeesResults, used to load more fines and fees
 * on request.
 */
internal class FinesFeesReloadRequest(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        MainViewModel::class.java,
        "getAdditionalFinesFeesResults",
        "getAdditionalFinesFeesResults()V",
        0,
    ),
    () -> Unit {
    override fun invoke(): Unit = (receiver as MainViewModel).getAdditionalFinesFeesResults()
}
