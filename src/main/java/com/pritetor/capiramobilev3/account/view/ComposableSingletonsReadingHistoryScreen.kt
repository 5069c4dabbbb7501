package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.readingHistoryResultListExample

/**
 * Holds one composable lambda instance so the reading history preview is built once, fed sample
 * data and no-op callbacks.
 */
internal object ComposableSingletonsReadingHistoryScreen {
    val lambda1 = composableLambdaInstance(67309218, false, @Composable {
        ReadingHistoryScreen(
            readingHistoryResultState = MutableLiveData(readingHistoryResultListExample),
            patronName = "Test Account",
            shouldReload = true,
            onViewItem = {},
            getAdditionalReadingHistory = {}
        )
    })
}
