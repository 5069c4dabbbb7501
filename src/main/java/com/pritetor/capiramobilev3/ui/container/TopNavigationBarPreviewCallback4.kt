/*
 * Empty callback object usable wherever a () -> Unit parameter is expected.
 */
package com.pritetor.capiramobilev3.ui.container

private object TopNavigationBarPreviewCallback4 : () -> Unit {
    override fun invoke() {
    }
}
