/*
 * Callback with no arguments that does nothing when invoked.
 */
package com.pritetor.capiramobilev3.catalog.view

internal object RefreshListNoOp : () -> Unit {
    override fun invoke() {}
}
