/*
 * Shows the alert topic picker as a full-screen dialog: a top bar with a centred title and a save
 * box on the right, and the topic list below it. Topic toggles go to alertTopicClicked through
 * AlertTopicsSelectionScreen. Dismissing the dialog, tapping save and pressing back all call
 * saveAlertTopicPreferencesPressed, so every exit runs the same save step.
 */
package com.pritetor.capiramobilev3.alerts.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.AlertTopic
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * When screenLabel is null, the title falls back to the localized alerts string. alertTopics may
 * be null and is passed on unchanged.
 */
@Composable
fun AlertTopicsSelectionFullScreen(
    screenLabel: String? = null,
    alertTopics: List<AlertTopic>?,
    alertTopicClicked: (String, Boolean) -> Unit,
    saveAlertTopicPreferencesPressed: () -> Unit
) {
    // Setting usePlatformDefaultWidth to false lets the dialog span the whole window, so the
    // Surface's fillMaxSize covers the screen. Dismissal is bound to the save callback rather than
    // to a discard path.
    Dialog(
        onDismissRequest = saveAlertTopicPreferencesPressed,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .height(V3Theme.topNavigationBarHeight)
                        .fillMaxWidth()
                        .background(V3Theme.TopNavBar.backgroundColor),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 48dp spacer on the left offsets the save box on the right. The title
                    // takes all remaining width through weight(1f), so it sits close to the
                    // centre. It is exactly centred only when the bar height equals 48dp.
                    Spacer(Modifier.width(48.dp))
                    CTStandardText(
                        screenLabel ?: stringResource(R.string.alerts),
                        color = V3Theme.TopNavBar.fontColor,
                        fontFamily = V3Theme.TopNavBar.fontFamily,
                        fontSize = V3Theme.TopNavBar.fontSize,
                        fontWeight = V3Theme.TopNavBar.fontWeight,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                    )
                    // The save target is a square as tall as the bar, which gives the short label
                    // a full-height tap area.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(V3Theme.topNavigationBarHeight)
                            .clickable {
                                saveAlertTopicPreferencesPressed()
                            }
                    ) {
                        CTStandardText(
                            stringResource(R.string.save),
                            color = V3Theme.TopNavBar.arrowColor
                        )
                    }
                }
                // The list and its callbacks sit below the bar and fill the rest of the column.
                AlertTopicsSelectionScreen(alertTopics, alertTopicClicked)
            }
        }
    }
    // A back press calls the save callback too, so leaving by back saves the same way the save box
    // does.
    BackHandler {
        saveAlertTopicPreferencesPressed()
    }
}

@Preview
@Composable
private fun AlertTopicsSelectionFullScreenPreview() {
    V3BaseTheme {

    }
}
