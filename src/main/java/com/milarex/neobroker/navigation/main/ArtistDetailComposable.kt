/*
 * Supplies the content for the ArtistDetail destination. It first updates navigation.d, then draws
 * the shared ScreenContent layout titled ArtistDetail. The NavController is passed straight
 * through, and ArtistDetailAction, which does nothing, is the callback.
 */
package com.milarex.neobroker.navigation.main

import androidx.camera.core.impl.utils.o_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.content.ScreenContent

class ArtistDetailComposable(
    private val navigation: androidx.navigation.I_2,
    private val navController: NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // This runs before the argument check, so navigation.d is reassigned on every invocation,
        // even when nothing is drawn.
        navigation.d = o_2.N(composer, 2131887070)
        val extras = entry.arguments
        // getInt returns a plain Int, so this expression is null only when the entry carries no
        // arguments bundle at all.
        if (extras?.getInt(ArtistDetailScreen.title) != null) {
            ScreenContent(
                title = "ArtistDetail",
                navController = navController,
                callback = ArtistDetailAction,
                composer,
                454,
            )
        }
    }

}
