/*
 * Sets the graph builder's label from a string resource, then draws artist detail ScreenContent
 * whenever the back stack entry has arguments.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

class Navigation49(
    private val navHost: NavGraphBuilder,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        navHost.label = stringResource(2131887070)
        // Bundle.getInt falls back to 0 when the key is missing, so route is null only when the
        // entry carries no arguments bundle.
        val route = backStackEntry.arguments?.getInt(ArtistDetailScreen.title)
        if (route != null) {
            ScreenContent("ArtistDetail", navController, {})
        }
    }
}
