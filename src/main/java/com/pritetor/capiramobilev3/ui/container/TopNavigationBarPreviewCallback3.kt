/*
 * Zero-argument function object whose invoke body is empty, so calls have no effect.
 */
package com.pritetor.capiramobilev3.ui.container

private object TopNavigationBarPreviewCallback3 : () -> Unit {
    override fun invoke() {
    }
}
