/*
 * Hosts ActiveGAScreen, mapping back presses to navigateUp and opening WebViewScreen with a route
 * built from "GA" and the value the screen supplies.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.extentions.urlEncode
import com.milarex.neobroker.ui.profile.activeGA.ActiveGAScreen

/**
 * The value passes through urlEncode before entering the route, and the !! throws a
 * NullPointerException if that returns null.
 */
fun Navigation7(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveGAScreen(
            onBackButtonClicked = { navController.navigateUp() },
            navigateToWebViewScreen = {
                navController.navigate(
                    WebViewScreen.buildRoute(
                        "GA",
                        it.urlEncode()!!,
                    )
                )
            },
        )
}
