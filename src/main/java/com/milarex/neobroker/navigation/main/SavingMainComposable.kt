/*
 * Renders the saving main destination with a Hilt view model and one navigation callback per
 * outgoing path. Back pops the stack. FAQ, activities and calculator push fixed routes. Trade
 * builds its route from two strings.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.saving.savingMain.SavingMainScreen
import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel

internal class SavingMainComposable(private val navController: NavHostController) {
    @Composable
    fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Scoped to this back stack entry, so recompositions reuse one instance.
        val viewModel: SavingMainViewModel = hiltViewModel()
        // Taken from outcome.value at composition time and passed as a snapshot.
        val uiState = viewModel.outcome.value

        // uiState and viewModel::onAction are positional, so they must stay in the screen's second
        // and third parameter slots.
        SavingMainScreen(
            onBackButtonClicked = SavingBackAction(navController),
            uiState,
            viewModel::onAction,
            navigateToFAQ = SavingFaqAction(navController),
            navigateToMySavingActivities = SavingMyActivitiesAction(navController),
            navigateToSavingCalculator = SavingCalculatorAction(navController),
            navigateToTrade = SavingTradeAction(navController),
        )
    }
}
