package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.milarex.neobroker.ui.webview.WebViewStaticScreen
import html.SessionManager

internal object MainNavGraphLambda1 {
    /**
     * hiltViewModel scopes SessionManager to the activity, so the deposit screen's html reaches it. html is read as Compose state,
     * and remember keeps one onEvent reference across recompositions.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val sessionManager = hiltViewModel<SessionManager>(LocalContext.current as ComponentActivity)
        val html by sessionManager.html
        val onEvent = remember(sessionManager) { sessionManager::onEvent }
        WebViewStaticScreen(
            htmlStaticString = html,
            staticWebViewUIEvent = onEvent
        )
    }
}
