/*
 * Builds the barcode scanning screen: a camera preview fills whatever height is left, with a
 * half-transparent red guide line drawn over it, and below it sit instruction text, an instruction
 * image and a red tappable row. Values from CameraView go straight to the caller's search callback
 * and its error messages go to sendErrorLog, while tapping the bottom row calls openManualISBN.
 * KeepScreenOn is called before the layout is built.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.KeepScreenOn
import com.pritetor.capiramobilev3.ui.shared.CameraView
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun ScanISBNScreen(search: (String) -> Unit,
                   openManualISBN: () -> Unit,
                   sendErrorLog: (String) -> Unit,
) {
    KeepScreenOn()

    // The format names go unchanged to CameraView as plain strings.
    val formats = listOf("FORMAT_EAN_8", "FORMAT_EAN_13", "FORMAT_UPC_E")

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The weight gives the camera only the height left after the three unweighted rows below
        // are measured, so on a short screen the preview shrinks rather than pushing the manual
        // entry row off screen.
        CameraScreen(modifier = Modifier.weight(1f), formats, search, sendErrorLog)

        CTStandardText(
            text = stringResource(id = R.string.hold_the_red_line_over_the_isbn),
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.White)
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center
        )

        Image(
            painter = painterResource(id = R.drawable.isbn_instructions),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.White)
        )

        // Because clickable comes after padding, only the area inside the 8dp vertical padding
        // reacts to taps, while the red background still covers the full padded row.
        CTStandardText(
            text = stringResource(id = R.string.manually_enter_isbn),
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.Red)
                .padding(vertical = 8.dp)
                .clickable { openManualISBN() },
            textAlign = TextAlign.Center,
            color = V3Theme.StandardText.onPrimaryFontColor,
            fontWeight = V3Theme.StandardText.boldFontWeight
        )
    }
}

@Composable
private fun CameraScreen(modifier: Modifier,
                         formats: List<String>,
                         search: (String) -> Unit,
                         sendErrorLog: (String) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // CameraView takes the error callback before the search callback, the reverse of this
        // function's own parameter order, so swapping them would route scanned values to the error
        // log.
        CameraView(formats, sendErrorLog, search)

        // Red guide line centred over the camera preview
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
            // The Box draws its children in order, so this Column sits on top of the camera
            // preview, and the 0.5 alpha lets the preview show through the line.
            Divider(modifier = Modifier.height(2.dp).fillMaxWidth()
                .alpha(0.5f), color = Color.Red)

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ScanISBNScreenPreview() {
    V3BaseTheme {
        // Empty lambdas let the preview render without searching, navigating or logging anything.
        ScanISBNScreen({}, {}, {})
    }
}
