package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Bound one-argument reference to CatalogViewModel.readingHistoryCardClicked; the receiver must be
 * a CatalogViewModel.
 */
internal class ReadingHistoryCardClick(private val receiver: Any) :
    (V3ReadingHistoryResult) -> Unit {
    override fun invoke(p1: V3ReadingHistoryResult): Unit =
        (receiver as CatalogViewModel).readingHistoryCardClicked(p1)
}
