/*
 * Renders the fingerprint authentication destination and gives the screen the NavHostController so
 * that it drives its own navigation. The transition scope and back stack entry are not used.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.biometric.FingerprintAuthenticationScreen

class FingerprintRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        FingerprintAuthenticationScreen(
            navController = navController,
        )
    }
}
