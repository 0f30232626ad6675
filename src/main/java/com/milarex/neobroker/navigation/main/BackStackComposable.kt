/*
 * Draws the ScreenContent layout titled backStack, with the NavController and the empty
 * BackStackAction callback. It does this only for entries whose arguments hold a string under
 * NavigationDrawerScreen.title.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.content.ScreenContent

class BackStackComposable(
    private val navController: NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        val extras = entry.arguments
        // getString gives null when the bundle is missing, the key is absent or the value is not a
        // string, and each of these draws nothing.
        if (extras?.getString(NavigationDrawerScreen.title) != null) {
            ScreenContent(title = "backStack", navController = navController, callback = BackStackAction, composer, 454)
        }
    }

}
