package com.pritetor.capiramobilev3.account.view

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * Navigates back to the previous screen by WebView or NavHostController.
 * WebView will attempt to go back until its history is empty
 * @param navHostController - NavHostController object to manage navigation
 */
class BackNavigation(private val navHostController: NavHostController, private val webViewReference: MutableState<WebView?>) : () -> Unit {
	override fun invoke() {
		// Any page history in the WebView is consumed first; only when it has none does back leave
		// the screen.
		if (webViewReference.value != null && webViewReference.value?.canGoBack() == true) {
			webViewReference.value?.goBack()
		} else {
			// Pops the navigation stack once the WebView is absent or has no history.
			navHostController.popBackStack()
		}
	}
}
