/*
 * Builds the nav-graph content for the saving activities history. It gets the
 * MySavingActivitiesViewModel from Hilt, scoped to this back stack entry, and reads both its list
 * state and its search flow. It then hands them to SavingActivitiesHistoryScreen together with a
 * back action and the model's event handler.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.saving.SavingActivitiesHistoryScreen
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel

fun MySavingActivitiesDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: MySavingActivitiesViewModel = hiltViewModel()
    val state = viewModel.uiState
    val searchState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    SavingActivitiesHistoryScreen(
        navigateToBack = { navController.navigateUp() },
        mySavingActivitiesState = state.value,
        searchState = searchState.value,
        mySavingActivitiesUIEvent = viewModel::onEvent,
    )

}
