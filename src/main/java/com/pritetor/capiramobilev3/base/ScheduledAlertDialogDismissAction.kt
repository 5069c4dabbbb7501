package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showScheduledAlertDialog]: runs the caller's callback, then dismisses.
 */
internal class ScheduledAlertDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // The caller's callback runs first, so it sees the dialog state before dismissal.
        onDismiss()
        holder.dismissDialog()
    }
}
