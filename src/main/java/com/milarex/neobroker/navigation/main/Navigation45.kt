/*
 * Draws ScreenContent for a navigation destination only when its back stack entry carries a string
 * argument under the NavigationDrawerScreen.title key.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

class Navigation45(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Null here means either no arguments bundle or no string under that key, and both cases
        // skip rendering.
        val arg = backStackEntry.arguments?.getString(NavigationDrawerScreen.title)
        if (arg != null) {
            ScreenContent(
                "backStack", navController, {}
            )
        }
    }
}
