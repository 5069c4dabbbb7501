/*
 * Dismisses the scan choice dialog via the holder; the camera choice is handled by
 * ScanISBNChoiceCameraAction instead.
 */
package com.pritetor.capiramobilev3.base

/**
 * Dismiss callback for [DialogStateHolder.showScanISBNChoiceDialog].
 */
internal class ScanISBNChoiceDialogDismissAction(
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        holder.dismissDialog()
    }
}
