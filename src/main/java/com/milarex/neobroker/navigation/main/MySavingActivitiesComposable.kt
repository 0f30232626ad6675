/*
 * Renders the saving-activities destination, taking its view model from Hilt and handing the
 * screen two states and three callbacks. The item list state is read directly from the view
 * model's uiState holder. The profits state is collected from uiStateFlow. Navigation callbacks
 * wrap the same controller and are rebuilt on every composition: back pops the stack and history
 * pushes the history route.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesScreen
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel

internal class MySavingActivitiesComposable(private val navController: NavHostController) {
    @Composable
    fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Scoped to this back stack entry, so recompositions reuse one instance.
        val viewModel: MySavingActivitiesViewModel = hiltViewModel()

        // Read through .value once per composition rather than collected from a flow.
        val listState = viewModel.uiState.value
        // Collection pauses while the lifecycle is below STARTED and resumes from the flow's
        // latest value.
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

        // listState feeds the items and the flow value feeds the profits; keep this mapping.
        MySavingActivitiesScreen(
            navigateToBack = MySavingActivitiesBackAction(navController),
            mySavingActivitiesState = listState,
            profitsState = uiState,
            mySavingActivitiesUIEvent = viewModel::onEvent,
            navigateToSavingHistory = MySavingActivitiesHistoryAction(navController),
        )
    }
}
