/*
 * A WebViewClient that sets a shared Compose loading flag to false when a page finishes, so the
 * composable that owns the flag can hide its progress indicator; URL loading keeps the default
 * behaviour.
 */
package com.milarex.neobroker.ui.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class WebViewLoadingClient(val loadingState: MutableState<Boolean>) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingState.value = false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
