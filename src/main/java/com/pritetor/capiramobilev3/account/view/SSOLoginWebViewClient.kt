/*
 * Mirrors WebView page-load progress and back/forward availability into Compose state, and checks
 * each page start for an OAuth code query parameter. When one appears, it flags success, hands the
 * code to the callback under key "code", then wipes cookies and WebView data.
 */
package com.pritetor.capiramobilev3.account.view

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class SSOLoginWebViewClient(
	private val isLoading: MutableState<Boolean>,
	private val loginSuccess: MutableState<Boolean>,
	private val oauthCallback: (success: Boolean, params: Map<String, Any>) -> Unit,
	private val canGoBack: MutableState<Boolean>,
	private val canGoForward: MutableState<Boolean>
) : WebViewClient() {
	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		isLoading.value = true
		
		// A null url becomes the text "null", which carries no query, so no code is found.
		val code = Uri.parse(url.toString()).getQueryParameter("code")
		if (!code.isNullOrEmpty()) {
			loginSuccess.value = true
			oauthCallback(loginSuccess.value, mutableMapOf<String, Any>("code" to code))
			clearCacheAndCookies(view)
		}
	}
	
	private fun clearCacheAndCookies(viewer: WebView?) {
		CookieManager.getInstance().removeAllCookies(null)
		CookieManager.getInstance().flush()
		viewer?.clearCache(true)
		viewer?.clearFormData()
		viewer?.clearHistory()
		viewer?.clearSslPreferences()
	}
	
	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		isLoading.value = false
		// A null view counts as unable to navigate either way.
		canGoBack.value = view?.canGoBack() ?: false
		canGoForward.value = view?.canGoForward() ?: false
	}
}
