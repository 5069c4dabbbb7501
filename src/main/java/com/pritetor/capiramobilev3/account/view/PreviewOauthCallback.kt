/*
 * A callback that ignores its success flag and params when invoked.
 */
package com.pritetor.capiramobilev3.account.view

class PreviewOauthCallback : (Boolean, Map<String, Any>) -> Unit {
	override fun invoke(success: Boolean, params: Map<String, Any>) {
		// just a preview
	}
}
