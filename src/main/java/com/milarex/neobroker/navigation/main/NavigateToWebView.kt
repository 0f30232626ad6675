/*
 * Opens any page in the web view screen, passing the title and URL as route arguments.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.milarex.neobroker.extentions.urlEncode

class NavigateToWebView(
    private val navController: NavHostController,
) : (String, String) -> (Unit) {
    override fun invoke(title: String, url: String) {
        // Encoding with urlEncode keeps the URL as one argument, since a raw '/' or '?' would be
        // read as route structure.
        val encodedUrl = url.urlEncode()
        navController.navigate(
            WebViewScreen.buildRoute(
                *arrayOf(title, encodedUrl)
            )
        )
    }
}
