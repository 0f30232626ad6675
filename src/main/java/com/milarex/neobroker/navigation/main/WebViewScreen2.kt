/*
 * Screen with only a route set, so every other property keeps its default.
 */
package com.milarex.neobroker.navigation.main

data object WebViewScreen2 : Screen(
    route = "webView_static_screen",
)
