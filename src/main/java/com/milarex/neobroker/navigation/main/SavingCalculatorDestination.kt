package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.state.OutcomeEmpty
import com.milarex.neobroker.ui.saving.savingMain.GetSavingItems
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.components.MilarexSpinnerItem
import kotlinx.collections.immutable.ImmutableList
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorScreen
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel

/**
 * Both view models are scoped to this entry. The saving plans come from SavingMainViewModel, a
 * separate instance per entry that loads them once. Amount, durations and spinner items come
 * from the calculator model.
 */
fun SavingCalculatorDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val savingMainModel = hiltViewModel<SavingMainViewModel>()
    val calculatorViewModel = hiltViewModel<SavingCalculatorViewModel>()
    // This entry's own SavingMainViewModel starts empty; the plans are asked for once.
    LaunchedEffect(savingMainModel) {
        if (savingMainModel.outcome.value is OutcomeEmpty) savingMainModel.onAction(GetSavingItems(false, "ongoing"))
    }

    SavingCalculatorScreen(
        onBackButtonClicked = SavingCalculatorNavigateUp(navController),
        profit = calculatorViewModel.amountText.value,
        durations = calculatorViewModel.secondaryItems.value as ImmutableList<Int>,
        savingItems = savingMainModel.outcome.value,
        savingCalculatorUIEvent = calculatorViewModel::onEvent,
        milarexSpinnerItems = calculatorViewModel.primaryItems.value as ImmutableList<MilarexSpinnerItem>
    )
}
