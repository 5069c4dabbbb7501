/*
 * One dialog button: its label resource, click action, extra text and optional colour.
 */
package com.pritetor.capiramobilev3.base.data

import androidx.compose.ui.graphics.Color

data class DialogButton(
    val textRes: Int,
    val function: () -> Unit,
    val textExtra: String = "",
    val textColor: Color? = null
)
