/*
 * Hands dismissal straight to the holder's dismissDialog, and, unlike the callback-taking actions,
 * runs no caller code.
 */
package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showMyHoldsEditItemDialog].
 */
internal class MyHoldsEditItemDialogDismissAction(
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        holder.dismissDialog()
    }
}
