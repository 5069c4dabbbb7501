/*
 * An action that does nothing when invoked, usable as any () -> Unit.
 */
package com.pritetor.capiramobilev3.account.view

class PreviewEmptyAction : () -> Unit {
	override fun invoke() {

	}
}
