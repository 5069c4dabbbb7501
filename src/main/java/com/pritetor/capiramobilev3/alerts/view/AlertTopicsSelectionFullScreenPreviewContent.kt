package com.pritetor.capiramobilev3.alerts.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.alerts.mocks.alertTopicExamples

// Preview content showing the full-screen topic selection with mock topics
internal object AlertTopicsSelectionFullScreenPreviewContent {
    /**
     * Both callbacks ignore their arguments, so selecting or saving topics changes nothing in this
     * sample.
     */
    val content: @Composable () -> Unit = {
        AlertTopicsSelectionFullScreen(
            alertTopics = alertTopicExamples,
            alertTopicClicked = { _, _ -> },
            saveAlertTopicPreferencesPressed = { },
        )
    }
}
