/*
 * Hosts DeActivateGAScreen with a Hilt view model, passing its current uiState value and
 * handleEvent; back calls navigateUp.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.profile.deactivateGA.DeActivateGAAuthStepsViewModel
import com.milarex.neobroker.ui.profile.deactivateGA.DeActivateGAScreen

/**
 * Inside a nav destination, hiltViewModel ties the view model to this back stack entry, so it
 * outlives recompositions until the entry is popped.
 */
fun Navigation8(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<DeActivateGAAuthStepsViewModel>()
        DeActivateGAScreen(
            onBackButtonClicked = { navController.navigateUp() },
            deactivateGA = viewModel.uiState.value,
            deactivateUIEvent = viewModel::handleEvent,
        )
}
