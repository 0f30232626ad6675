/*
 * Builds the upcoming route's content: a ScreenContent named "Upcoming" that gets the nav
 * controller and an empty trailing block, so no extra content is supplied.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

internal fun mainUpcomingDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ScreenContent(
            name = "Upcoming",
            navController = navController
        ) {}
    }
