/*
 * Single Screen object identified only by the route string "webView_screen".
 */
package com.milarex.neobroker.navigation.main

object WebViewScreen : Screen("webView_screen")
