package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.profile.deactivateGA.DeActivateGAAuthStepsViewModel
import com.milarex.neobroker.ui.profile.deactivateGA.DeActivateGAScreen

class Navigation8(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int
    ) {
        val viewModel = hiltViewModel<DeActivateGAAuthStepsViewModel>()
        DeActivateGAScreen(
            onBackClick = { navController.l() },
            uiState = viewModel.uiState.value,
            handleEvent = viewModel::onEvent,
            composer = composer,
        )

    }
}
