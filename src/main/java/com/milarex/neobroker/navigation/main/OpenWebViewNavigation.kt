/*
 * Navigation callback that opens the web view route for a given title and URL.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.milarex.neobroker.extentions.urlEncode
import com.milarex.neobroker.extentions.urlEncode

internal class OpenWebViewNavigation(private val navController: NavHostController) :
    (String, String) -> Unit {
    override fun invoke(title: String, url: String) {
        // Only the URL goes through urlEncode; the title reaches buildRoute unchanged.
        navController.navigate(
            WebViewScreen.buildRoute(
                title,
                url.urlEncode()
            )
        )
    }
}
