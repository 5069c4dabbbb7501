package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showNoEventsDialog]: runs the caller's callback, then dismisses.
 */
internal class NoEventsDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // The caller's callback runs before dismissal; an exception here skips dismissDialog.
        onDismiss()
        holder.dismissDialog()
    }
}
