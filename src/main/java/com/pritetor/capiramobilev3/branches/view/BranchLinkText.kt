/*
 * Renders one branch link as a full-width tappable row: an optional Base64-decoded icon, the
 * display name and a trailing arrow. A tap only stores the link's URL in remembered state. The
 * recomposition that follows sees a non-empty URL, calls OpenBrowser to start BrowserActivity with
 * it, and clears the state again.
 */
package com.pritetor.capiramobilev3.branches.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.BranchLink
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun BranchLinkText(branchLink: BranchLink) {
    // An empty string means no pending navigation, so composition skips the browser launch.
    var url by remember {mutableStateOf("")}
    if(url.isNotEmpty()) {
        OpenBrowser(url)
        // Clearing here means the next recomposition finds an empty URL; if it were left set,
        // every later recomposition would launch the browser again.
        url = ""
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .clickable {
                // A null or empty url leaves the state untouched, so tapping such a link does
                // nothing.
                branchLink.url?.let {
                    if (it.isNotEmpty()) {
                        url = it
                    }
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and its 10dp spacer are added only for non-empty iconData; otherwise the name
        // starts at the row's padded left edge.
        branchLink.iconData?.let { iconData ->
            if (iconData.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        bitmap = iconData.convertBase64().asImageBitmap(),
                        contentDescription = stringResource(R.string.content_description_icon),
                        modifier = Modifier
                            .height(24.dp)
                            .width(24.dp)
                    )
                    Spacer(Modifier.width(10.dp))
                }

            }
        }
        // weight(1f) gives the name all the width the icon and arrow leave free, which keeps the
        // arrow at the right end. A null displayName shows as empty text.
        CTStandardText(
            text = branchLink.displayName?: "",
            modifier = Modifier.weight(1f)
        )
        Icon(
            painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
            contentDescription = "",
            tint = V3Theme.StandardColors.iconGray
        )
    }
}

@Composable
private fun OpenBrowser(url : String) {
    val context = LocalContext.current
    // The URL travels to BrowserActivity as an intent extra under the key "url".
    context.startActivity(Intent(context, BrowserActivity::class.java).apply {
        putExtra("url", url)
    })
}

@Preview(showBackground = true)
@Composable
private fun BranchLinkTextPreview() {
    V3BaseTheme {
    }
}
