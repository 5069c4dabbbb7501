/*
 * Renders a branch's phone section: a header cell with the phone label and icon, then one
 * clickable row per entry showing its display name above its number, then a 25 dp gap. Tapping a
 * row passes that entry's number to actionIntent with the "Phone" action, which decides what is
 * launched.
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
import com.pritetor.capiramobilev3.base.data.BranchPhones
import com.pritetor.capiramobilev3.base.data.actionIntent
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun BranchPhoneBlock(branchPhones: List<BranchPhones>?) {
    // Both null and an empty list skip the whole section, header and trailing spacer included, so
    // nothing at all is drawn.
    if (!branchPhones.isNullOrEmpty()) {
        // Read here in composition because the click lambda below is not composable and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        BranchDetailsDataCell(
            primaryText = stringResource(id = R.string.phone),
            primaryIcon = R.drawable.icon_phone_call,
            headerText = true
        )
        branchPhones.forEach { phoneData ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The destination is the entry's raw data field, the same value shown as
                        // the second text line of the row.
                        actionIntent(context = context, action = "Phone", destination = phoneData.data)
                    }
                    .padding(vertical = 5.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // A missing name or number is drawn as empty text, so the row keeps its two-line
                // layout either way.
                CTStandardText(
                    text = phoneData.displayName ?: "",
                    fontSize = V3Theme.StandardText.smallFontSize
                )
                Spacer(modifier = Modifier.height(4.dp))
                CTStandardText(
                    text = phoneData.data ?: "",
                    fontSize = V3Theme.StandardText.smallFontSize
                )
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun BranchPhoneBlockPreview() {
    V3BaseTheme {
        // Passing null renders nothing, so this preview shows the empty case.
        BranchPhoneBlock(branchPhones = null)
    }
}
