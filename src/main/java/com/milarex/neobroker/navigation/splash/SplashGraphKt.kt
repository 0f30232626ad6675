/*
 * Registers the splash screen as a nested graph with route "splash_graph", whose start destination
 * is the "splash" route. Also offers a navigation option that clears the current destination from
 * the back stack.
 */
package com.milarex.neobroker.navigation.splash

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable

fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    // With no current entry or no route, the function returns before popUpTo is set, so nothing is
    // popped.
    val route = navController.currentBackStackEntry?.destination?.route ?: return
    this.popUpTo(route) { inclusive = true }
}

fun NavGraphBuilder.splashNavGraph(navController: NavHostController, systemUiController: Function1<*, *>) {
    val graphRouteSplash = (SplashRoute.splash.route)
    return this.destination(NavGraphBuilder(this.provider, graphRouteSplash, "splash_graph").apply {
        composable(graphRouteSplash, content = splashDestinationContent(navController))
    })
}
