package com.milarex.neobroker.ui.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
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

    // AndroidView calls the factory once per view instance, so later HTML changes reach the
    // WebView only through updateWebView.
    val webView = remember(htmlStaticString) {
        { ctx: Context ->
            WebView(ctx).apply {
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                // With a null base URL, relative links in the HTML have no origin to resolve
                // against.
                loadDataWithBaseURL(null, htmlStaticString, "text/html", "utf-8", null)
            }
        }
    }

    // Keyed on the HTML so a new string yields a new update lambda, which makes AndroidView reload
    // the page.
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
    // Starts true so the content treats the page as loading until a client clears it.
    val loadingState = remember { mutableStateOf(true) }
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        it.calculateTopPadding()
        it.calculateBottomPadding()
        WebviewScreenContent(orderId, navController, url, loadingState)
    }
}
