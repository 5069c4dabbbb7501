/*
 * Renders a scrollable alert-preferences screen: an icon, an explanatory paragraph, then one card
 * per alert topic, each separated by a divider. Each card keeps its own remembered checked state,
 * seeded from the topic's isSelected value. Tapping the row or its checkbox flips that local state
 * and reports the topic id and new value through alertTopicClicked, so the caller receives every
 * change as it happens. Topics flagged as required cannot be toggled: they show a blank leading
 * space instead of a checkbox, plus a notice that they cannot be disabled.
 */
package com.pritetor.capiramobilev3.alerts.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.AlertTopic
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.shared.CircleCheckbox
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3CheckoutOverdue
import com.pritetor.capiramobilev3.ui.theme.V3NewAlert
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * When alertTopics is null, only the icon and description are shown and no cards appear. A divider
 * follows every card, including the last one.
 */
@Composable
fun AlertTopicsSelectionScreen(
    alertTopics : List<AlertTopic>?,
    alertTopicClicked: (String, Boolean) -> Unit
) {
    //  Scrolling container to contain all fields.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Icon for reference.
        Image(
            painter = painterResource(id = R.drawable.icon_alerts),
            contentDescription = stringResource(id = R.string.alerts_icon_content_description),
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Description text
        CTStandardText(
            text = stringResource(id = R.string.our_library_will_occasionally_send_messages_to_mobile_app_users_for_various_topics_and_happenings_You_can_choose_the_types_of_notifications_you_want_to_receive_from_the_list_below),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // List of the different topics.
        alertTopics?.forEach { topic ->
            AlertTopicSelectionCard(
                topic = topic,
                alertTopicClicked = alertTopicClicked
            )
            Divider(
                modifier = Modifier.padding(vertical = 4.dp)
            )
        }
    }
}

/**
 * Shows one topic as a full-width toggleable row: a leading checkbox or spacer, then the name, an
 * optional new tag, the description and, for required topics, a notice.
 */
@Composable
private fun AlertTopicSelectionCard(
    topic: AlertTopic,
    alertTopicClicked: (String, Boolean) -> Unit
) {
    // Because remember has no key, isSelected is read only on the first composition at this
    // position; later changes to topic.isSelected do not reset checkState.
    var checkState by remember {
        mutableStateOf(topic.isSelected)
    }

    // This one flag both disables toggling and switches the layout and notice further down.
    val topicRequired = topic.topicRequired.getBoolean()
    // Required topics are always announced as opted in, even when checkState is false; a
    // non-required topic reads opted out only while unchecked.
    val selectedState = stringResource(
        id = if (!checkState && !topicRequired) R.string.opted_out else R.string.opted_in
    )

    // Merging descendants lets accessibility services announce the whole row as one control
    // carrying selectedState.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                stateDescription = selectedState
            }
            .fillMaxWidth()
            .toggleable(
                value = checkState,
                onValueChange = {
                    checkState = it
                    alertTopicClicked(topic.topicId ?:"", it)
                },
                enabled = !topicRequired,
                role = Role.Button
            )
    ) {
        // Required topics get a 48dp spacer where the checkbox would be, keeping their text
        // indented like the other rows.
        if (topic.topicRequired.getBoolean()) {
            Spacer(Modifier.width(48.dp))
        } else {
            CircleCheckbox(
                checked = checkState,
                onChecked = { checkState = !checkState; alertTopicClicked(topic.topicId ?:"", checkState) }
            )
        }
        // weight(1f) gives the text column all width left after the leading checkbox or spacer.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weighting the name column pushes the new tag to the right edge of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CTStandardText(
                        text = topic.topicName ?: "",
                        fontWeight = FontWeight.Bold
                    )
                }
                // The new tag is wrapped in parentheses around the localized label.
                if (topic.isNew) {
                    CTStandardText(
                        text = "(${stringResource(id = R.string.new_alert)})",
                        color = V3NewAlert,
                        fontSize = V3Theme.StandardText.smallFontSize,
                        fontStyle = FontStyle.Italic
                    )
                }
            }
            CTStandardText(
                text = topic.topicDescription ?: ""
            )
            // Shown only for required topics, explaining why the row has no checkbox and does not
            // respond.
            if (topicRequired) {
                CTStandardText(
                    text = stringResource(id = R.string.this_notification_can_not_be_disabled),
                    color = V3CheckoutOverdue,
                    fontSize = V3Theme.StandardText.extraSmallFontSize,
                    fontStyle = FontStyle.Italic
                )
            }
        }
    }
}

//region PREVIEWS

@Preview(
    showBackground = true,
    heightDp = 600
)
@Composable
private fun AlertTopicsSelectionScreenPreview() {
    // The theme wrapper has no content, so this preview renders only the themed background.
    V3BaseTheme {
        
    }
}

//endregion
