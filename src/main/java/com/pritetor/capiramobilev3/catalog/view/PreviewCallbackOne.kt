package com.pritetor.capiramobilev3.catalog.view

/**
 * Callback that does nothing when invoked.
 */
internal object PreviewCallbackOne : () -> Unit {
    override fun invoke() {}
}
