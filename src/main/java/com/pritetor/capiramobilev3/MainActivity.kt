package com.pritetor.capiramobilev3

import androidx.compose.runtime.Composable
import com.pritetor.capiramobilev3.base.data.V3Logger

private val debug = V3Logger("MainActivity")

/**
 * Preview placeholder with no content.
 */
@Composable
fun DefaultPreview() {
}
