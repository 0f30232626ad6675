package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.symbolDetail.SymbolDetailViewModel
import com.milarex.neobroker.ui.symbolDetail.symbolDetailScreen

internal class SymbolDetailComposable(private val navController: NavHostController) {
    @Composable
    fun invoke(
        `$this$composable`: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The symbol comes from the argument keyed by SymbolDetailScreen.title. Without it nothing
        // renders.
        val symbol = entry.arguments?.getString(SymbolDetailScreen.title)
        symbol?.also {
            // The view model is only obtained once a symbol is present.
            val viewModel: SymbolDetailViewModel = hiltViewModel()
            // State values are read on each call, so the screen gets current snapshots.
            val symbolInfo = viewModel.symbolInfoState.value
            val chart = viewModel.chartState.value
            val portfolio = viewModel.portfolioState.value
            val favorite = viewModel.favorite.value
            symbolDetailScreen(
                navigateBackAction = SymbolDetailBackAction(navController),
                symbol = symbol,
                favorite = favorite,
                symbolInfoUiState = symbolInfo,
                chartUiState = chart,
                portfolioUiState = portfolio,
                event = SymbolDetailEventHandler(viewModel),
                openTradeScreen = SymbolDetailTradeNavigation(navController)
            )
        }
    }
}
