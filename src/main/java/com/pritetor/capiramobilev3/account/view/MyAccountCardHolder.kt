/*
 * Shows a tappable row that expands to display the patron's card and raises the screen to full
 * brightness while the card is open. A remembered flag holds the open or closed state, and each
 * composition applies the brightness for the current state. When the card is open and all three
 * patron strings are present, brightness is set to full. When it is closed, brightness goes back
 * to the value the caller passed in. A disposable effect restores that same value when the
 * composable leaves composition.
 */
package com.pritetor.capiramobilev3.account.view

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.DigitalCardInformation
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.setBrightness
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun MyAccountCardHolder(
    information: DigitalCardInformation?,
    patronName: String?,
    barcode: String?,
    expirationDate: String?,
    originalScreenBrightness: Float
) {
    // The safe cast yields null when the context is not an Activity, and that nullable value is
    // passed to setBrightness as is.
    val activity = LocalContext.current as? Activity
    // remember keeps the flag across recompositions but not after leaving composition, so the card
    // starts closed each time the screen returns.
    var showCard by remember { mutableStateOf(false) }
    // Leaving the screen with the card open restores the brightness too.
    DisposableEffect(activity) { onDispose { setBrightness(activity, originalScreenBrightness) } }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // Each tap flips the flag, and the resulting recomposition takes either the
                    // open or the closed branch below.
                    showCard = !showCard
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.credit_card),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .size(20.dp),
                tint = V3Theme.StandardColors.iconGray
            )
            CTStandardText(
                text = stringResource(id = R.string.view_my_card),
                modifier = Modifier.weight(1f),
                fontSize = V3Theme.StandardText.largeFontSize
            )
            // The arrow turns 180 degrees while the card is open, so its direction tracks the
            // flag.
            Icon(
                painter = painterResource(
                    id = R.drawable.arrow_down_circle
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(18.dp)
                    .rotate(if (showCard) 180F else 0F),
                tint = V3Theme.StandardColors.iconGray
            )
        }

        Divider(modifier = Modifier.padding(horizontal = 8.dp))

        // Brightness is set during composition itself, so it is reapplied on every recomposition
        // of either branch, not only when the toggle changes.
        if (showCard) {
            // If any of the three strings is null, the open state shows nothing and brightness is
            // neither raised nor restored.
            if (patronName != null && barcode != null && expirationDate != null) {
                // Set brightness values when card is displayed to max
                setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
                // A null information object falls back to empty strings for the barcode format and
                // image data, and each display flag comes from getBoolean on a possibly null
                // value.
                MyAccountCard(
                    patronName = patronName,
                    barcode = barcode,
                    expirationDate = expirationDate,
                    barcodeFormat = information?.barcodeFormat ?: "",
                    displayPatronName = information?.displayPatronName.getBoolean(),
                    displayBarcodeNumber = information?.displayBarcodeNumber.getBoolean(),
                    displayPatronExpiration = information?.displayPatronExpiration.getBoolean(),
                    displayCardImage = information?.displayCardImage.getBoolean(),
                    cardImageData = information?.cardImageData ?: ""
                )
            }
        } else {
            // Revert screen brightness values
            setBrightness(activity, originalScreenBrightness)
        }
    }
}

/**
 * The preview wraps empty content in the theme, so it renders nothing from this composable.
 */
@Composable
@Preview
private fun MyAccountCardHolderPreview() {
    V3BaseTheme {
    }
}
