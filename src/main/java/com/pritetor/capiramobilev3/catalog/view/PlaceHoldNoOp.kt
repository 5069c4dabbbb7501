/*
 * Callback with no arguments that ignores each invocation.
 */
package com.pritetor.capiramobilev3.catalog.view

internal object PlaceHoldNoOp : () -> Unit {
    override fun invoke() {}
}
