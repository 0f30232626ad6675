/*
 * Sets up the app's root Compose navigation host, which opens on the splash graph and shows no
 * enter or exit animations. It nests four graphs: splash, force update, authentication and main.
 * The splash and main graphs are handed callbacks that move the user to another graph through the
 * same controller.
 */
package com.milarex.neobroker.navigation.root

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.milarex.neobroker.navigation.auth.authNavGraph
import com.milarex.neobroker.navigation.forceUpdate.ForceUpdateGraphLambda1
import com.milarex.neobroker.navigation.forceUpdate.ForceUpdateRoute
import com.milarex.neobroker.navigation.main.mainNavGraph
import com.milarex.neobroker.navigation.splash.splashNavGraph

@Composable
fun RootNavGraph(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "splash_graph",
        route = "root_graph",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        splashNavGraph(navController) {
            navController.navigate("force_update_graph") {
                // Removes any force-update screen already on the back stack, including that
                // screen, so a second copy is not stacked on top of it.
                popUpTo(ForceUpdateRoute.route) { inclusive = true }
            }
        }
        navigation(
            startDestination = ForceUpdateRoute.route,
            route = "force_update_graph"
        ) {
            composable(
                route = ForceUpdateRoute.route,
                content = ForceUpdateGraphLambda1.content
            )
        }
        authNavGraph(navController)
        mainNavGraph(navController) {
            // A true flag keeps the main graph beneath authentication; false pops main_graph
            // inclusively, so Back cannot return to it.
            if (it) {
                navController.navigate("authentication_graph")
            } else {
                navController.navigate("authentication_graph") {
                    popUpTo("main_graph") { inclusive = true }
                }
            }
        }
    }
}
