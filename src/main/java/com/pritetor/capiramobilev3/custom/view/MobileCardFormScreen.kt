/*
 * Shows an HTML form from an observed LiveData response in a full-size WebView embedded in
 * Compose. MobileCardFormScreen observes the LiveData as state and hands the html to the section.
 * The section creates the WebView once and loads the markup. It reloads the markup on later
 * updates. The preview feeds the section sample markup without going through LiveData.
 */
package com.pritetor.capiramobilev3.custom.view

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.custom.data.MobileCardFormResponse
import com.pritetor.capiramobilev3.custom.data.fakeHtmlForm
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun MobileCardFormScreen(mobileCardForm: LiveData<MobileCardFormResponse?>) {
    val response by mobileCardForm.observeAsState()
    // Nothing is drawn while the response or its html is null; each new LiveData value recomposes
    // and re-checks.
    response?.html?.let { html ->
        MobileCardFormSection(html = html)
    }
}

@Composable
private fun MobileCardFormSection(html: String) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // MATCH_PARENT both ways, so the WebView fills the space given by
                // fillMaxSize.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A plain WebViewClient makes links load inside this WebView rather than being
                // handed to another app.
                webViewClient = WebViewClient()
                loadData(html, "text/html", "UTF-8")
            }
        },
        // Reload the page whenever the html changes
        update = { webView ->
            webView.loadData(html, "text/html", "UTF-8")
        }
    )
}

@Composable
private fun MobileCardFormSectionPreview() {
    V3BaseTheme {
        MobileCardFormSection(html = fakeHtmlForm)
    }
}
