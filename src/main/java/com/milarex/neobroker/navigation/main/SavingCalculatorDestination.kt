package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.components.MilarexSpinnerItem
import kotlinx.collections.immutable.ImmutableList
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorScreen
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel

/**
 * Both view models are scoped to this entry. The shared saving state comes from
 * SavingMainViewModel, a separate instance per entry. Amount, durations and spinner items come
 * from the calculator model.
 */
fun SavingCalculatorDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val savingMainModel = hiltViewModel<SavingMainViewModel>()
    val calculatorViewModel = hiltViewModel<SavingCalculatorViewModel>()

    SavingCalculatorScreen(
        onBackButtonClicked = SavingCalculatorNavigateUp(navController),
        profit = calculatorViewModel.amountText.value,
        durations = calculatorViewModel.secondaryItems.value as ImmutableList<Int>,
        savingItems = savingMainModel.outcome.value,
        savingCalculatorUIEvent = calculatorViewModel::onEvent,
        milarexSpinnerItems = calculatorViewModel.primaryItems.value as ImmutableList<MilarexSpinnerItem>
    )
}
