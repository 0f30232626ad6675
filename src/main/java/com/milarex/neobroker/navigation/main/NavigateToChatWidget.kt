/*
 * Opens a fixed chat widget page in the web view screen, passing the caller's title as the first
 * route argument.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class NavigateToChatWidget(
    private val navController: NavHostController,
) : (String) -> (Unit) {
    override fun invoke(title: String) {
        // Percent-encoding turns ':' into %3A, '/' into %2F and '?' into %3F, so the URL stays one
        // route argument instead of splitting the path.
        val encodedUrl = URLEncoder.encode(
            "https://widget.raychat.io/YOUR_WIDGET_ID?version=2",
            StandardCharsets.UTF_8.toString()
        )
        navController.navigate(
            WebViewScreen.buildRoute(
                *arrayOf(title, encodedUrl)
            )
        )
    }
}
