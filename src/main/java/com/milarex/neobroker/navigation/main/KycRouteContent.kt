/*
 * Renders the KYC destination. The screen gets the NavHostController for its own navigation, plus
 * a callback that opens a given URL in the web view destination through the same controller.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.kyc.KycScreen

class KycRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        KycScreen(
            navController = navController,
            navigateToWebView = OpenWebViewAction(navController = navController)
        )
    }
}
