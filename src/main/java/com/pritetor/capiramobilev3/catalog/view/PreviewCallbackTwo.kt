package com.pritetor.capiramobilev3.catalog.view

/**
 * Callback that does nothing when invoked.
 */
internal object PreviewCallbackTwo : () -> Unit {
    override fun invoke() {}
}
