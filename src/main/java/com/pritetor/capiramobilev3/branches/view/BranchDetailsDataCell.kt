/*
 * Draws one full-width branch detail row: an optional icon, primary text, secondary text and
 * trailing arrow, with an optional divider below. The whole cell reacts to taps only when both
 * action and primaryText are non-empty, and a tap hands the context, action and primary text to
 * actionIntent. Primary and secondary texts share the row's leftover width 1:2. showRed and
 * headerText change only the primary text's color and size, and maxLines and overflow apply only
 * to it.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.actionIntent
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * The Details Cell "Horizontal Data-Cell with a label with Text on it.' That is not Primary nor Secondary
 */
@Composable
fun BranchDetailsDataCell(
    primaryText: String? = null,
    secondaryText: String? = null,
    primaryIcon: Int? = null,
    action: String? = null,
    showArrow: Boolean = false,
    headerText: Boolean = false,
    showDivider: Boolean = false,
    showRed: Boolean = false,
    maxLines: Int = 2,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {

    // Are we clickable?
    val clickable = !action.isNullOrEmpty() && !primaryText.isNullOrEmpty()
    // The context is captured here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // clickable comes before padding, so the 5dp padding lies inside the touch and ripple area.
    // With clickable false, for example an action of "x" but an empty primaryText, taps are
    // ignored and actionIntent is never called.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, onClick = { actionIntent(context, action, primaryText) })
            .padding(5.dp)
    ) {
        // Both texts carry weights, so after the fixed 24dp icon and the arrow are measured the
        // remaining width is split 1:2. With 300dp left, the primary text gets 100dp and the
        // secondary 200dp, each including its own padding. If only one text is present, it takes
        // all of the remaining width.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Do we have an Primary Icon?
            if(primaryIcon != null) {
                // Start with the Primary Icon
                Icon(
                    painterResource(id = primaryIcon),
                    contentDescription = stringResource(id = R.string.content_description_icon),
                    modifier = Modifier.size(24.dp),
                    tint = V3Theme.StandardColors.iconGray
                )
            }

            // Do we have a Primary Text?
            if(primaryText != null && primaryText.isNotEmpty()) {

                // Add the Primary Text
                CTStandardText(
                    primaryText,
                    modifier = Modifier
                        .padding(5.dp)
                        .weight(1f),
                    maxLines = maxLines,
                    overflow = overflow,
                    color = if(showRed) Color.Red else V3Theme.StandardText.regularTextColor,
                    fontSize = if (headerText) V3Theme.StandardText.largeFontSize else V3Theme.StandardText.regularFontSize
                )
            }

            // Do we have a Secondary Text?
            if(secondaryText != null && secondaryText.isNotEmpty()) {
                // Add the Secondary Text
                CTStandardText(
                    secondaryText,
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .weight(2f),
                    fontSize = V3Theme.StandardText.smallFontSize
                )
            }

            // Show the Arrow?
            if(showArrow) {
                // Add the Arrow at the End
                Icon(
                    painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
                    contentDescription = stringResource(id = R.string.content_description_icon),
                    tint = V3Theme.StandardColors.iconGray
                )
            }
        }

        // Show a divider?
        if(showDivider) {
            // The divider sits in the Column after the Row, so it spans the cell's full width and
            // stays inside the clickable area.
            Divider(
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp)
            )
        }
    }
}

/**
 * Private preview used only by the IDE's design tooling. It is not called anywhere in this file.
 */
@Composable
@Preview
private fun BranchDetailsDataCellPreview() {
    V3BaseTheme {
    }
}
