/*
 * Shows web content inside Compose through AndroidView. WebViewStaticScreen renders an HTML string
 * with JavaScript enabled. WebviewScreen remembers a loading flag that starts true and passes it
 * to WebviewScreenContent, which puts the page under a toolbar. WebViewLoadingClient clears the
 * flag when the page finishes, and the progress bar drawn over the page then goes away.
 */
package com.milarex.neobroker.ui.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import html.HtmlAction
import html.SetHTML

@Composable
fun WebViewStaticScreen(
    htmlStaticString: String,
    staticWebViewUIEvent: (action: HtmlAction)->Unit
) {
    val onWebViewLoadSuccessfully = remember {
      {
          staticWebViewUIEvent(SetHTML(""))
      }

    }

    // AndroidView calls its factory only once for the view it keeps, so a later string reaches the
    // view through updateWebView rather than through a new factory.
    val webView = remember(htmlStaticString) {
        { ctx: Context ->
            WebView(ctx).apply {
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                // The string is loaded as UTF-8 HTML with no base URL and no history URL.
                loadDataWithBaseURL(null, htmlStaticString, "text/html", "utf-8", null)
            }
        }
    }

    // AndroidView also runs update right after the factory, so the first display loads the string
    // twice. Keying the remember on the string gives a new lambda, and so a reload, only when the
    // string changes.
    val updateWebView = remember(htmlStaticString) {
        { view: WebView ->
            view.loadDataWithBaseURL(null, htmlStaticString, "text/html", "utf-8", null)
        }
    }

    AndroidView(
        factory = webView,
        modifier = Modifier.fillMaxSize(),
        update = updateWebView
    )

}

@Composable
fun WebviewScreen(
    url: String,
    showBottomBar: Boolean = true,
    tabBar: Boolean = true,
    noBack: Boolean = false,
    orderId: String? = null,
    navController: NavController = rememberNavController()
) {
    // Remembered here, so the flag keeps its value across recompositions of the content. It starts
    // true, and only the client sets it, to false.
    val loadingState = remember { mutableStateOf(true) }
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        it.calculateTopPadding()
        it.calculateBottomPadding()
        WebviewScreenContent(orderId, navController, url, loadingState)
    }
}

/**
 * The page under a toolbar titled by orderId (the callers pass the page title there). The
 * progress bar shows until WebViewLoadingClient reports the page finished.
 */
@Composable
fun WebviewScreenContent(
    orderId: String?,
    navController: NavController,
    url: String,
    loadingState: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize()) {
        MilarexToolbar(
            MilarexToolbarState(
                title = orderId ?: "",
                navController = navController
            )
        )
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        // The client keeps this same MutableState, so its write in onPageFinished
                        // is read by the check below.
                        webViewClient = WebViewLoadingClient(loadingState)
                        settings.javaScriptEnabled = true
                        // The url is loaded only when the view is created, so a different url
                        // passed later does not reach the view that already exists.
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            // Reading the flag here means this Box recomposes when the flag changes, which removes
            // the progress bar once the page finishes.
            if (loadingState.value) {
                MilarexCircularProgressBar()
            }
        }
    }
}
