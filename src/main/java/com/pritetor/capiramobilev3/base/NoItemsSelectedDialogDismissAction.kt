/*
 * Each invocation calls dismissDialog on the holder passed in at construction, with no other
 * effect.
 */
package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showNoItemsSelectedDialog].
 */
internal class NoItemsSelectedDialogDismissAction(
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        holder.dismissDialog()
    }
}
