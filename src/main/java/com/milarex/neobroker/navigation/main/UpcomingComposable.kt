/*
 * Draws the ScreenContent layout titled Upcoming, with the supplied NavController and the empty
 * UpcomingAction callback. It reads no arguments from the back stack entry, so it always renders.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.content.ScreenContent

class UpcomingComposable(
    private val navController: NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        ScreenContent(title = "Upcoming", navController = navController, callback = UpcomingAction, composer, 454)
    }

}
