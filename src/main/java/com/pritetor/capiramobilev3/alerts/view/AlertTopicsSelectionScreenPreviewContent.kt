package com.pritetor.capiramobilev3.alerts.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.alerts.mocks.alertTopicExamples

// Preview content showing the topic selection screen with mock topics
internal object AlertTopicsSelectionScreenPreviewContent {
    /**
     * Passes the mock topics with a no-op selection callback, so toggles in this sample are never
     * persisted.
     */
    val content: @Composable () -> Unit = {
        AlertTopicsSelectionScreen(
            alertTopicExamples,
            alertTopicClicked = { _, _ -> },
        )
    }
}
