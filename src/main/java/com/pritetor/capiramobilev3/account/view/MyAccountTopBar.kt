/*
 * Draws the account screen's header row: an account-listing icon on the left, an optional centered
 * patron name, and a refresh icon on the right. The composable holds no state. The caller supplies
 * both click handlers and uses displayPatronName to choose whether the middle slot shows the name
 * or a blank spacer.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3AccountHeaderBackground

@Composable
fun MyAccountTopBar(
    displayPatronName: Boolean,
    patronName: String?,
    onSelectAccount: () -> Unit,
    onRefreshAccount: () -> Unit
) {
    // SpaceBetween keeps the two icons pinned to the edges even when the middle slot emits
    // nothing, which happens when displayPatronName is true but patronName is null.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(v3AccountHeaderBackground),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each icon takes 16 + 24 + 16 = 56dp of width and height. Because clickable is applied
        // after padding, only the inner 24dp glyph responds to taps.
        Icon(
            painter = painterResource(R.drawable.group_add_24px),
            contentDescription = stringResource(R.string.account_listing),
            modifier = Modifier
                .padding(16.dp)
                .size(24.dp)
                .clickable(onClick = onSelectAccount),
            tint = V3Theme.StandardText.regularTextColor
        )
        // The weighted middle child, whether the name or the spacer, takes all the width left
        // between the icons, so centered text sits midway between them.
        if (displayPatronName) {
            if (patronName != null) {
                CTStandardText(
                    text = patronName,
                    modifier = Modifier.weight(1f),
                    fontWeight = V3Theme.StandardText.boldFontWeight,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // When the name is hidden, this weighted spacer fills the middle, keeping the refresh
            // icon at the right edge.
            Spacer(modifier = Modifier.weight(1f))
        }
        // This icon uses the same padding, size and tint as the left icon, so the bar stays
        // symmetric around the name.
        Icon(
            painter = painterResource(R.drawable.autorenew_24px),
            contentDescription = stringResource(R.string.refresh),
            modifier = Modifier
                .padding(16.dp)
                .size(24.dp)
                .clickable(onClick = onRefreshAccount),
            tint = V3Theme.StandardText.regularTextColor
        )
    }
}

@Preview
@Composable
private fun MyAccountTopBarPreview() {
    V3BaseTheme {
    }
}
