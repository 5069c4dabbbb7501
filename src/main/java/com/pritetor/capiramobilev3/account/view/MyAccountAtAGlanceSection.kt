/*
 * Builds a horizontally scrolling row of at-a-glance account tiles from an account summary. Each
 * of the four counts (ready, overdue, checked out and fines) becomes a tile only when its value is
 * non-null, so a summary with all four null gives an empty row. Labels come from the first summary
 * option's localized screen name when one is present, and otherwise from string resources. Fines
 * are formatted as currency rather than as a plain number.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3AccountSummary
import com.pritetor.capiramobilev3.base.data.AccountSummaryOption
import com.pritetor.capiramobilev3.base.data.toCurrencyString
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun MyAccountAtAGlanceSection(
    currencyCode: String?,
    accountSummary: V3AccountSummary,
    summaryOptions: List<AccountSummaryOption>?
) {
    // Only the first option is used. A null or empty list leaves option null, so every label falls
    // back to its string resource.
    val option = summaryOptions?.firstOrNull()

    // SpaceBetween spreads the tiles across the full width when they fit, and the row scrolls once
    // they overflow.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null count skips the item entirely, while a zero count still shows a tile reading "0".
        accountSummary.ready?.let { total ->
            item {
                MyAccountAtAGlanceItem(
                    icon = R.drawable.shopping_bag,
                    label = option?.ready?.screenNameLabels?.toLocale() ?: stringResource(R.string.ready),
                    value = total.toString()
                )
                // The spacer sits inside the same item, so it trails every tile, including the
                // last one.
                Spacer(Modifier.width(8.dp))
            }
        }

        accountSummary.overdues?.let { total ->
            item {
                MyAccountAtAGlanceItem(
                    icon = R.drawable.alert_octagon,
                    label = option?.overdue?.screenNameLabels?.toLocale() ?: stringResource(R.string.overdue),
                    value = total.toString()
                )
                Spacer(Modifier.width(8.dp))
            }
        }

        accountSummary.checkouts?.let { total ->
            item {
                MyAccountAtAGlanceItem(
                    icon = R.drawable.book_open,
                    label = option?.checkedOut?.screenNameLabels?.toLocale() ?: stringResource(R.string.checked_out),
                    value = total.toString()
                )
                Spacer(Modifier.width(8.dp))
            }
        }

        accountSummary.fines?.let { total ->
            item {
                // The fines tile passes Resources.ID_NULL as its icon instead of a drawable resource.
                MyAccountAtAGlanceItem(
                    icon = Resources.ID_NULL,
                    label = option?.fines?.screenNameLabels?.toLocale() ?: stringResource(R.string.fines),
                    value = total.toCurrencyString(currencyCode ?: "USD")
                )
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}

@BaseThemePreviewLightMode
@BaseThemePreviewDarkMode
@Composable
private fun MyAccountAtAGlanceSectionPreview() {
    V3BaseTheme {
    }
}
