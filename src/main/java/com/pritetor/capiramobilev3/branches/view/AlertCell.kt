/*
 * Shows a branch's alert text in a full-width card with the alert background colour, and draws
 * nothing when the branch has no alert text; a themed preview follows.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.alertBackground

@Composable
fun AlertCell(branch: Branch) {
    // Reading the alert into a local val lets the null check below smart-cast it to a non-null
    // String, which the text call needs.
    val alert = branch.alert
    // A null or empty alert emits no card, so the cell takes no space in the layout. A blank
    // string such as "  " passes this check and still shows a card.
    if (alert != null && alert.isNotEmpty()) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            backgroundColor = alertBackground,
            content = {
                CTStandardText(
                    text = alert,
                    Modifier.padding(5.dp),
                    fontSize = V3Theme.StandardText.smallFontSize
                )
            }
        )
    }
}

@Preview
@Composable
private fun AlertCellPreview() {
    // The preview renders the cell inside V3BaseTheme, the app's base theme.
    V3BaseTheme {
        // Only the alert is read by the cell.
        AlertCell(
            Branch(
                appcode = "1", libcode = "22", imageData = "asdasd", latitude = "Long",
                longitude = "Lat", city = "City", address1 = "Address", alert = "testsq"
            )
        )
    }
}
