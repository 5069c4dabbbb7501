/*
 * Renders the results of a self-checkout as list rows, one per returned item. CheckoutItemContent
 * is the lazy-list item callback that selects a row by index. CheckoutListItem colors each row by
 * that item's success flag.
 */
package com.pritetor.capiramobilev3.checkout.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.v3Red
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Holds the result list so it can be handed to a lazy list as item content. The index must lie
 * within items, because items[index] throws otherwise.
 */
class CheckoutItemContent(private val items: List<V3AccountSelfCheckoutResponseData>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = CheckoutListItem(items[index])
}

@Composable
fun CheckoutListItem(data: V3AccountSelfCheckoutResponseData) {
    // Success comes from getBoolean on the raw flag. A false result turns the first line and the
    // barcode line red.
    val success = getBoolean(data.success)
    val color = if (success) V3Theme.StandardText.regularTextColor else v3Red
    val itemInformation = data.itemInformation
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.Start
    ) {
        // Successful items show their title, failed ones the error message; a missing one becomes
        // an empty line.
        CTStandardText((if (success) itemInformation?.title else data.errorMessage) ?: "", color = color, fontWeight = FontWeight.Bold)
        // A missing item information or barcode shows as the text null after the label, because
        // string concatenation prints null that way.
        CTStandardText(stringResource(R.string.barcode) + ": " + itemInformation?.barcode, color = color)
        if (success) {
            // The due date appears only for successful items, and this line is not given the row
            // color.
            CTStandardText(stringResource(R.string.due) + ": " + itemInformation?.dueDate)
        }
        Divider(Modifier.padding(vertical = 4.dp))
    }
}
