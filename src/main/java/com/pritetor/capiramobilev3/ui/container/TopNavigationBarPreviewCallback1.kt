/*
 * Singleton no-op callback of type () -> Unit; invoking it does nothing.
 */
package com.pritetor.capiramobilev3.ui.container

private object TopNavigationBarPreviewCallback1 : () -> Unit {
    override fun invoke() {
    }
}
