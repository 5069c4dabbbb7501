package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to MainViewModel.getAdditionalV3ReadingHistoryResults, used when more reading
 * history is requested.
 */
internal class AdditionalReadingHistoryRequest(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        MainViewModel::class.java,
        "getAdditionalV3ReadingHistoryResults",
        "getAdditionalV3ReadingHistoryResults()V",
        0,
    ),
    () -> Unit {
    override fun invoke(): Unit = (receiver as MainViewModel).getAdditionalV3ReadingHistoryResults()
}
