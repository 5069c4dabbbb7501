/*
 * Shows one catalog search result as a bordered card, with a cover image beside a column of its
 * text details. The title is always drawn in bold, as an empty string when null. Author, format,
 * edition, publisher and call number follow in that fixed order, each only when present.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.ui.standards.CTImage
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.branchBorder

@Composable
fun SimilarCatalogCard(item: V3CatalogSearchResult) {
    Card(
        modifier = Modifier.fillMaxWidth()
            .padding(10.dp),
        border = BorderStroke(1.dp, branchBorder)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            Row(
                Modifier.padding(vertical = 10.dp)
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Size is applied before padding, so the image gets a 100dp by 100dp slot but
                // draws in 90dp by 100dp after 5dp on each side.
                CTImage(Modifier.size(100.dp).padding(horizontal = 5.dp), item.coverImageUrl)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                ) {
                    CTStandardText(item.title ?: "", fontWeight = V3Theme.StandardText.boldFontWeight)
                    Spacer(Modifier.height(5.dp))
                    // takeIf skips empty strings as well as null, so a missing field leaves no
                    // blank line, and the next field moves up under the title.
                    item.author?.takeIf { it.isNotEmpty() }?.let {
                        CTStandardText(it)
                    }
                    item.format?.takeIf { it.isNotEmpty() }?.let {
                        CTStandardText(it)
                    }
                    item.edition?.takeIf { it.isNotEmpty() }?.let {
                        CTStandardText(it)
                    }
                    item.publisher?.takeIf { it.isNotEmpty() }?.let {
                        CTStandardText(it)
                    }
                    item.callNumber?.takeIf { it.isNotEmpty() }?.let {
                        CTStandardText(it)
                    }
                }
            }
        }
    }
}

@Composable
@Preview()
private fun SimilarCatalogCardPreview() {
    V3BaseTheme {
    }
}
