/*
 * Builds the popular route's content: a ScreenContent named "Popular" that gets the nav controller
 * and an empty trailing block, so no extra content is supplied.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

internal fun mainPopularDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ScreenContent(
            name = "Popular",
            navController = navController
        ) {}
    }
