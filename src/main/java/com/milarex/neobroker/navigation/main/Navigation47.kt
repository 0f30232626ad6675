/*
 * Sets the graph builder's label from a string resource, then draws movie detail ScreenContent
 * when the back stack entry has arguments.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

class Navigation47(
    private val navHost: NavGraphBuilder,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        navHost.label = stringResource(2131886306)
        // Bundle.getInt returns 0 for a missing key, so route is null only when the entry has no
        // arguments bundle at all.
        val route = backStackEntry.arguments?.getInt(MovieDetailScreen.title)
        if (route != null) {
            ScreenContent("MovieDetail", navController, {})
        }
    }
}
