/*
 * Adds vertical space inside a lazy list item, sized from the screen height.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.base.data.getScreenHeight

@Composable
private fun LazyItemScope.FilterOptionsSpacer() {
    // Half of getScreenHeight() taken as dp, plus 50 dp; for example, 800 gives 450 dp.
    Spacer(modifier = Modifier.height((getScreenHeight() / 2).dp + 50.dp))
}
