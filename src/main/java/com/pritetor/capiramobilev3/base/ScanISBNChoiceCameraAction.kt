package com.pritetor.capiramobilev3.base

/**
 * Camera callback for [DialogStateHolder.showScanISBNChoiceDialog]: runs the caller's callback, then dismisses.
 */
internal class ScanISBNChoiceCameraAction(
    private val onCamera: () -> Unit,
    private val holder: DialogStateHolder
) : () -> Unit {
    override fun invoke() {
        // The camera callback runs before dismissal; if it throws, the dialog stays shown.
        onCamera()
        holder.dismissDialog()
    }
}
