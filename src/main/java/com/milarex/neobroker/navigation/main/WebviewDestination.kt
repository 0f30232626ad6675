/*
 * Builds the webview route by reading the "url" and "title" strings from the back-stack entry's
 * arguments and passing them, with the nav controller, to WebviewScreen. When url is missing the
 * route shows nothing; a null title is passed on as it is.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.webview.WebviewScreen

internal fun mainWebviewDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
        val url: String? = entry.arguments?.getString("url")
        val title: String? = entry.arguments?.getString("title")

        if (url != null) {
            // Bottom bar and tab bar are off, and back is allowed.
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
