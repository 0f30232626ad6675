package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import callbacks.IndexedLazyItemContent
import com.milarex.neobroker.ui.saving.savingMain.SavingMainScreen
import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel
import factory.viewModelFactory

internal class SavingMainComposable(private val navController: NavHostController) :
    IndexedLazyItemContent {
    @Composable
    override fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Fails fast when no ViewModelStoreOwner is provided, since the view model needs one for
        // scoping.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Scoped to the owner, so recompositions reuse one instance; extras default to
        // CreationExtras.Empty when the owner has none.
        val viewModel: SavingMainViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = viewModelFactory(viewModelStoreOwner),
            extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        )
        val uiState = viewModel.uiState.value

        // The positional state and event reference must stay in the screen's parameter order,
        // because they sit between named arguments.
        SavingMainScreen(
            onBackActionSelected = SavingBackAction(navController),
            uiState,
            SavingEventRef(
                1,
                viewModel,
                SavingMainViewModel::class.java,
                "onEvent",
                "onEvent(Lcom/milarex/neobroker/ui/saving/savingMain/SavingUIEvent;)V",
                0,
            ),
            onFaqActionSelected = SavingFaqAction(navController),
            onMyActivitiesActionSelected = SavingMyActivitiesAction(navController),
            onCalculatorActionSelected = SavingCalculatorAction(navController),
            onTradeActionSelected = SavingTradeAction(navController),
        )
    }
}
