/*
 * A title-and-URL callback that URL-encodes the address and navigates to the WebViewScreen route
 * built from both. The !! throws if encoding yields null.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController
import com.milarex.neobroker.extentions.urlEncode

internal class WebViewNavAction(private val navController: NavController) :
    Function2<String, String, Unit> {
    override fun invoke(title: String, url: String) {
        navController.navigate(WebViewScreen.buildRoute(title, url.urlEncode()!!))
    }
}
