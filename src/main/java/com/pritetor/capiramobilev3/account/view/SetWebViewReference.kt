/*
 * Stores the given WebView in shared state, so anything holding the same MutableState can reach
 * it.
 */
package com.pritetor.capiramobilev3.account.view

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class SetWebViewReference(private val webViewReference: MutableState<WebView?>) : (WebView) -> Unit {
	override fun invoke(webView: WebView) {
		webViewReference.value = webView
	}
}
