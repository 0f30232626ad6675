package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.market.MarketScreen

/**
 * Route content for the market screen. Each call builds fresh symbol detail and web view callbacks
 * bound to the same navController.
 */
internal class MarketScreenComposable(private val navController: NavHostController) {
    @Composable
    fun invoke(
        `$this$composable`: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        MarketScreen(
            onNavigateToSymbolDetail = SymbolDetailNavigation(navController),
            navigateToWebView = OpenWebViewNavigation(navController)
        )
    }
}
