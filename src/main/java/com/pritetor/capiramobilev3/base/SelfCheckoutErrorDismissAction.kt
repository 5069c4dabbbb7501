package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showSelfCheckoutErrorDialog]: runs the caller's callback, then dismisses.
 */
internal class SelfCheckoutErrorDismissAction(
    private val onDismiss: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // If onDismiss throws, dismissDialog below is skipped and the dialog stays shown.
        onDismiss()
        holder.dismissDialog()
    }
}
