/*
 * Builds the referral route's content, a ReferralScreen whose back button pops the navigation back
 * stack and so returns to the screen that opened it.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.referral.ReferralScreen

internal fun mainReferralDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ReferralScreen(
            onBackButtonClicked = { navController.popBackStack() }
        )
    }
