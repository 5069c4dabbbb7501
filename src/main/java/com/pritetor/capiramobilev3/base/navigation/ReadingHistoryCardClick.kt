package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to CatalogViewModel.readingHistoryCardClicked; the receiver must be
 * a CatalogViewModel.
 */
internal class ReadingHistoryCardClick(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        CatalogViewModel::class.java,
        "readingHistoryCardClicked",
        "readingHistoryCardClicked(Lcom/pritetor/capiramobilev3/account/data/V3ReadingHistoryResult;)V",
        0,
    ),
    (V3ReadingHistoryResult) -> Unit {
    override fun invoke(p1: V3ReadingHistoryResult): Unit =
        (receiver as CatalogViewModel).readingHistoryCardClicked(p1)
}
