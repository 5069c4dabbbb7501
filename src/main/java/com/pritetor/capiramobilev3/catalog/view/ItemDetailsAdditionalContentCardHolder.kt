/*
 * Shows a card listing a catalog item's links, where tapping a row opens that link's href in
 * BrowserActivity. The holder observes the item-details LiveData and draws the card only when the
 * links list is present and non-empty. The card's lazy list puts a heading first and then one
 * LinkRow per link. Each LinkRow keeps its own pending-URL state: a click writes it, and the row's
 * composition launches the activity.
 */
package com.pritetor.capiramobilev3.catalog.view

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.BrowserActivity
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.catalog.data.Links
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun ItemDetailsAdditionalContentCardHolder(catalogItemDetails: LiveData<V3CatalogItemDetailsResult?>) {
    // observeAsState yields null until the LiveData emits, so null details, null links and an
    // empty list all draw nothing.
    catalogItemDetails.observeAsState().value?.links?.let {
        if (it.isNotEmpty()) {
            ItemDetailsAdditionalContentCard(list = it)
        }
    }
}

@Composable
fun ItemDetailsAdditionalContentCard(list: List<Links>) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        border = BorderStroke(
            width = 1.dp,
            color = com.pritetor.capiramobilev3.ui.theme.branchBorder
        )
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            item {
                CTStandardText(
                    text = "Additional Content",
                    fontSize = com.pritetor.capiramobilev3.ui.theme.V3Theme.TypeScale.h6,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(10.dp)
                )
            }

            items(list) {
                LinkRow(link = it)
            }
        }
    }
}

@Composable
fun LinkRow(link: Links?) {
    // Builds an explicit intent to BrowserActivity with the URL under the "url" extra and starts
    // it from the composition's context, so it runs during composition rather than inside the
    // click callback.
    @Composable
    fun OpenBrowser(url: String) {
        val context = LocalContext.current
        val intent = Intent(context, BrowserActivity::class.java)
        intent.putExtra("url", url)
        LocalContext.current.startActivity(intent)
    }

    // The empty string means no pending link, and remember keeps the value across this row's
    // recompositions.
    var linkToLoadInBrowser by remember { mutableStateOf("") }

    // A click stores the link; the next composition opens it and clears the state
    if (linkToLoadInBrowser.isNotEmpty()) {
        OpenBrowser(url = linkToLoadInBrowser)
        // Without this reset, every later recomposition of the row would launch the browser again
        // for the same click.
        linkToLoadInBrowser = ""
    }

    Divider(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp).clickable {
                // A null link, null href or empty href is ignored, so the double-bang reads below
                // cannot throw.
                if (link?.href.isNullOrEmpty().not()) {
                    linkToLoadInBrowser = link!!.href!!
                }
            }
    ) {
        // weight(1f) gives the text all the width the icon leaves, keeping the arrow at the right
        // edge, and a null name shows as blank.
        CTStandardText(
            text = link?.name ?: "", modifier = Modifier.weight(1f)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
            contentDescription = null,
            tint = com.pritetor.capiramobilev3.ui.theme.V3Theme.StandardColors.iconGray
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ItemDetailsAdditionalContentCardPreview() {
    // Both hrefs are empty, so tapping a row in the preview launches nothing.
    val fakeList = listOf(
        Links("Biography", ""),
        Links("eBooks", "")
    )

    V3BaseTheme {
        ItemDetailsAdditionalContentCard(
            list = fakeList
        )
    }
}
