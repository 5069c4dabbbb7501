package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showNetworkDialog]: runs the caller's callback, then dismisses.
 */
internal class NetworkDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // The caller's callback runs first; if it throws, dismissDialog is never reached.
        onDismiss()
        holder.dismissDialog()
    }
}
