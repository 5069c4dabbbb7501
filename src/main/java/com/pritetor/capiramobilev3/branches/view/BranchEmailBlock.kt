/*
 * Shows a branch's email section: nothing when the list is null or empty, otherwise a header cell,
 * then one tappable row per entry with its display name above its address, then bottom spacing.
 * Tapping a row passes that entry's data to actionIntent with the "Email" action and the context
 * captured during composition.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.BranchEmails
import com.pritetor.capiramobilev3.base.data.actionIntent
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun BranchEmailBlock(list: List<BranchEmails>?) {
    // Returning here also skips the header and trailing spacer, so a missing list leaves no gap.
    if (list.isNullOrEmpty()) { return }
    // Read during composition because the click lambda runs later, outside composition, and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    BranchDetailsDataCell(
        stringResource(R.string.email),
        primaryIcon = R.drawable.icon_send,
        headerText = true
    )
    list.forEach {
        Column(
            modifier = Modifier.fillMaxWidth()
                .clickable {
                    // Passes data as stored, even when null; only the displayed text below
                    // replaces nulls.
                    actionIntent(context, "Email", it.data)
                }
                .padding(vertical = 5.dp)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null displayName or data renders as empty text, so every row keeps its two-line
            // shape.
            CTStandardText(
                text = it.displayName ?: "",
                fontSize = V3Theme.StandardText.smallFontSize
            )
            Spacer(Modifier.height(4.dp))
            CTStandardText(
                text = it.data ?: "",
                fontSize = V3Theme.StandardText.smallFontSize
            )
        }
    }
    Spacer(Modifier.height(25.dp))
}

@Preview(showBackground = true)
@Composable
private fun BranchEmailBlockPreview() {
    // The preview gives no sample list, so it composes only an empty theme.
    V3BaseTheme {

    }
}
