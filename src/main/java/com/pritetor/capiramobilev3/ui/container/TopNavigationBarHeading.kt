/*
 * Semantics block that marks a node as a heading for accessibility services.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private val TopNavigationBarHeading: SemanticsPropertyReceiver.() -> Unit = {
    heading()
}
