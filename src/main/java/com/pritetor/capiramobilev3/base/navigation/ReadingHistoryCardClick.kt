/*
 * Each invocation passes the clicked reading history entry unchanged to CatalogViewModel, so
 * callers need only a (V3ReadingHistoryResult) -> Unit value and never the view model itself.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Bound one-argument reference to CatalogViewModel.readingHistoryCardClicked.
 */
internal class ReadingHistoryCardClick(private val catalogViewModel: CatalogViewModel) :
    (V3ReadingHistoryResult) -> Unit {
    override fun invoke(readingHistory: V3ReadingHistoryResult): Unit =
        catalogViewModel.readingHistoryCardClicked(readingHistory)
}
