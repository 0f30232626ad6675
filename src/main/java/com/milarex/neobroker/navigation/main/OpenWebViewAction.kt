/*
 * Opens a given URL in the web view destination.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.milarex.neobroker.extentions.urlEncode

class OpenWebViewAction(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(url: String) {
        // The URL is encoded before it goes into the route, so its own separators and query
        // characters cannot be read as route structure.
        navController.navigate(
            WebViewScreen.buildRoute(
                args = arrayOf(
                    "",
                    url.urlEncode()
                )
            )
        )
    }
}
