/*
 * Draws the ScreenContent layout titled Popular, with the supplied NavController and the empty
 * PopularAction callback, each time it is invoked. Unlike the detail destinations, it reads
 * nothing from the back stack entry and has no condition.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.content.ScreenContent

class PopularComposable(
    private val navController: NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        ScreenContent(
            title = "Popular", navController = navController, callback = PopularAction, composer, 454
        )
    }

}
