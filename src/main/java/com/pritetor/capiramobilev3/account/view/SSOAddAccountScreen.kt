/*
 * Everything the screen tracks lives in remembered state. The WebView client writes the loading,
 * success and history flags, and the WebView itself is kept so the dialog's dismiss handler can
 * reach it. The page shows inside a full-screen Dialog with a title bar, an optional banner
 * decoded from Base64 and the WebView, with a loading bar laid over them.
 */
package com.pritetor.capiramobilev3.account.view

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.AccountLoginInformation
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.base.data.getScreenWidth
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.ui.container.LoadingBar

/**
 * Single sign-on: the library's login page runs in a WebView; SSOLoginWebViewClient reports the
 * page carrying the OAuth code through oauthCallback. System back walks the WebView's history
 * first, the top bar's arrow leaves the screen.
 */
@Composable
fun SSOAddAccountScreen(
    accountLoginInformation: AccountLoginInformation?,
    bannerImageBase64: String?,
    ssoUrl: String,
    backPressed: () -> Unit,
    oauthCallback: (Boolean, Map<String, Any>) -> Unit,
    navController: NavHostController
) {
    // Remembered so the values survive recomposition; the WebView client is handed these same
    // objects and updates them.
    val isLoading = remember { mutableStateOf(false) }
    val loginSuccess = remember { mutableStateOf(false) }
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    val webViewReference = remember { mutableStateOf<WebView?>(null) }

    // Turning off the platform width lets the dialog take the full screen; dismiss requests go to
    // BackNavigation together with the WebView reference.
    Dialog(
        onDismissRequest = BackNavigation(navController, webViewReference),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // A missing login information object or label gives an empty title.
            TopNavBar(accountLoginInformation?.screenNameLabels?.toLocale() ?: "", backPressed)
            if (bannerImageBase64 != null) {
                // Height is capped at a fifth of getScreenWidth() in dp, so a width of 400 gives
                // at most 80 dp.
                Image(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 0.dp, max = (getScreenWidth() / 5).dp),
                    bitmap = bannerImageBase64.convertBase64().asImageBitmap(),
                    contentDescription = stringResource(R.string.content_description_header_image),
                )
            }
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        settings.javaScriptEnabled = true
                        // The client and the reference are set before loadUrl, so the first page
                        // load is already reported and the WebView is already reachable.
                        webViewClient = SSOLoginWebViewClient(isLoading, loginSuccess, oauthCallback, canGoBack, canGoForward)
                        SetWebViewReference(webViewReference)(this)
                        loadUrl(ssoUrl)
                    }
                }
            )
        }
        // Placed after the Column inside the Dialog, so it draws on top of the page.
        LoadingBar(isLoading)
    }
}
