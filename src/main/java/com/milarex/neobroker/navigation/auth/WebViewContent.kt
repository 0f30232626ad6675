/*
 * Shows the web view screen for the entry's "url" argument and composes nothing when that argument
 * is absent.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.webview.WebviewScreen

@Composable
internal fun webViewContent(navController: NavController, entry: NavBackStackEntry) {
    entry.arguments?.getString("url")
        ?.let { url ->
            val title = entry.arguments?.getString("title") ?: ""
            WebviewScreen(
                url = url,
                showBottomBar = false,
                tabBar = false,
                noBack = false,
                orderId = title,
                navController = navController
            )
        }
}
