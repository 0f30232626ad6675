package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.webview.WebviewScreen

@Composable
internal fun webViewContent(navController: NavController, entry: NavBackStackEntry) {
    // Without a url argument nothing is rendered. The web view shows no title.
    entry.arguments?.getString("url")
        ?.let { url ->
            WebviewScreen(
                url = url,
                showBottomBar = false,
                tabBar = false,
                noBack = false,
                navController = navController
            )
        }
}
