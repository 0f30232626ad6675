/*
 * Renders the collateral destination by passing the NavHostController straight to the screen,
 * which does its own navigation, while the transition scope and back stack entry go unused.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.collateral.CollateralScreen

class CollateralRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        CollateralScreen(navController = navController)
    }
}
