/*
 * Shows the patron's name in bold, centered in a fixed-height, full-width strip with the same
 * header background as MyAccountTopBar.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3AccountHeaderBackground

@Composable
fun PatronNameBar(
    patronName: String?
) {
    // The fixed 56dp height equals the icon footprint in MyAccountTopBar (16 + 24 + 16), so both
    // headers share one height. A long name cannot make this bar taller.
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(v3AccountHeaderBackground),
        contentAlignment = Alignment.Center
    ) {
        // A null name leaves the bar empty.
        CTStandardText(
            text = patronName ?: "",
            fontWeight = V3Theme.StandardText.boldFontWeight
        )
    }
}

@Preview
@Composable
private fun PatronNameBarPreview() {
    V3BaseTheme {
    }
}
