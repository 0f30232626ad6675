/*
 * Renders the history destination by passing the shared NavHostController to the screen, which
 * handles its own navigation, and ignores the transition scope and back stack entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.history.HistoryScreen

class HistoryRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        HistoryScreen(
            navController = navController,
        )
    }
}
