/*
 * Builds the profile information content, giving it the controller plus three callbacks built from
 * it: change password, ActiveGa and DeActivateGa navigation.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.profile.profileBasicInformation.ProfileBasicInformation

/**
 * The callbacks are created inside the composable lambda without remember, so each recomposition
 * builds new instances.
 */
fun ProfileBasicInformationDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ProfileBasicInformation(
        navController,
        ChangePasswordNavigation(navController),
        NavigateToActiveGa(navController),
        DeActivateGaNavigation(navController),
    )
}
