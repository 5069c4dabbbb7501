/*
 * Forwards dismissal of the camera-denied dialog to the holder's dismissDialog, with no other
 * work.
 */
package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showScanISBNCameraDeniedDialog].
 */
internal class ScanISBNCameraDeniedDialogDismissAction(
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        holder.dismissDialog()
    }
}
