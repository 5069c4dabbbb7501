package com.pritetor.capiramobilev3.alerts.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.alerts.mocks.alertTopicExamples

// Sample content showing the full-screen topic selection with mock topics
internal object ComposableSingletonsAlertTopicsSelectionFullScreen {
    /**
     * Both callbacks ignore their arguments, so selecting topics or asking to show alerts changes
     * nothing in this sample.
     */
    val lambda1: @Composable () -> Unit = {
        AlertTopicsSelectionFullScreen(
            alertTopics = alertTopicExamples,
            alertTopicClicked = { _, _ -> },
            saveAlertTopicPreferencesPressed = { },
        )
    }
}
