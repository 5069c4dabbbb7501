/*
 * Renders one labelled value for an account summary: a small label stacked above a row that holds
 * an optional gray icon and the value text, plus a preview with sample content.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * The icon parameter is a drawable resource id, and the label and value are shown as plain text.
 */
@Composable
fun MyAccountAtAGlanceItem(icon: Int, label: String, value: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CTStandardText(text = label, fontSize = V3Theme.StandardText.smallFontSize)
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon resource id of Resources.ID_NULL (0) means no icon is shown
            if (icon != Resources.ID_NULL) {
                // The null contentDescription leaves the icon out of accessibility announcements,
                // so the label and value carry the meaning.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = V3Theme.StandardColors.iconGray
                )
            }
            // The spacer is added whether or not the icon is drawn, so an item without an icon
            // still starts its value 4dp in from the label.
            Spacer(modifier = Modifier.width(4.dp))
            CTStandardText(text = value)
        }
    }
}

@Preview
@Composable
private fun MyAccountAtAGlanceItemPreview() {
    V3BaseTheme {
        // The preview uses a real drawable so the icon branch is shown.
        MyAccountAtAGlanceItem(R.drawable.ic_more_qr_code, "Test Title", "Test Value")
    }
}
