/*
 * Wraps the sample history list in MutableLiveData so the screen receives it the same way it
 * receives live results; the patron name is fixed text and shouldReload is true.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.readingHistoryResultListExample

/**
 * The reading history screen fed sample data and no-op callbacks.
 */
internal val readingHistoryScreenPreviewContent: @Composable () -> Unit = @Composable {
    ReadingHistoryScreen(
        readingHistoryResultState = MutableLiveData(readingHistoryResultListExample),
        patronName = "Test Account",
        shouldReload = true,
        onViewItem = {},
        getAdditionalReadingHistory = {}
    )
}
