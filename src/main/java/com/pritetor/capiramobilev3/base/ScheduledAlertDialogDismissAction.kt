package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showScheduledAlertDialog]: dismisses, then runs the caller's callback.
 */
internal class ScheduledAlertDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // Dismissed first, so a dialog the callback shows (the next scheduled alert) stays up.
        holder.dismissDialog()
        onDismiss()
    }
}
