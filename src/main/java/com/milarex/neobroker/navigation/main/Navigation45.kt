package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.content.ScreenContent

class Navigation45(private val navController: NavHostController) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int
    ) {
        val arg = backStackEntry.arguments?.getString(NavigationDrawerScreen.title)
        if (arg != null) {
            ScreenContent(
                "backStack", navController, {}, composer
            )
        }
    }
}
