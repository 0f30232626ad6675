package com.milarex.neobroker.navigation.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.webview.WebviewScreen

internal class WebViewContent(
    private val navController: NavController,
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Without a url argument nothing is rendered. A missing title falls back to an empty
        // string.
        entry.arguments?.getString("url")
            ?.let { url ->
                val title = entry.arguments?.getString("title") ?: ""
                WebviewScreen(
                    url,
                    false,
                    false,
                    false,
                    title,
                    navController
                )
            }
    }
}
