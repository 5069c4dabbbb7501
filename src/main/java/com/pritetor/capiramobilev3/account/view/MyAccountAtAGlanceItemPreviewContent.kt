/*
 * Preview content rendering one MyAccountAtAGlanceItem with the shopping bag drawable, the label
 * Ready and the value 1 passed as a string.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.R

internal val myAccountAtAGlanceItemPreviewContent: @Composable () -> Unit = {
    MyAccountAtAGlanceItem(
        icon = R.drawable.shopping_bag,
        label = "Ready",
        value = "1"
    )
}
