/*
 * Needs two segments, title then url, and sits outside the auth graph.
 */
package com.milarex.neobroker.navigation.auth

object WebViewScreenRoute : AuthBaseRoute(route = "auth_webView_screen")
