package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.market.MarketScreen

/**
 * Route content for the market screen. Each call builds fresh back and web view callbacks bound to
 * the same navController.
 */
internal class MarketScreenComposable(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        `$changed`: Int
    ) {
        MarketScreen(
            navigateBackAction = MarketAssetNavigation(navController),
            openWebView = OpenWebViewNavigation(navController)
        )
    }
}
