/*
 * Returns a callback that opens the web view screen with the given title and the Raychat widget
 * address.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun RaychatWidgetNavigation(navController: NavHostController): (String) -> Unit = { title ->
    navController.navigate(
        WebViewScreen.buildRoute(
            title,
            URLEncoder.encode("https://widget.raychat.io/YOUR_RAYCHAT_WIDGET_ID?version=2", StandardCharsets.UTF_8.toString()),
        ),
    )
}
