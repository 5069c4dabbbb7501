/*
 * Implements () -> Unit so it can serve as a lambda, and invoking it calls dismissDialog.
 */
package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showNoSearchResultsDialog].
 */
internal class NoSearchResultsDialogDismissAction(
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        holder.dismissDialog()
    }
}
