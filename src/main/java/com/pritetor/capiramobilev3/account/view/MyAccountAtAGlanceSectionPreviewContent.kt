/*
 * Composable preview content whose body is empty, so nothing is drawn.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

internal val myAccountAtAGlanceSectionPreviewContent: @Composable () -> Unit = @Composable {

}
