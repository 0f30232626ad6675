package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.wallet.WalletScreen
import com.milarex.neobroker.ui.wallet.WalletViewModel

/**
 * Builds the wallet route. Reading each state's value here makes the screen recompose when it
 * changes. WalletScreen takes its arguments by position, so this order must match its parameter
 * list; the last callback does nothing.
 */
internal fun mainWalletDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val viewModel = hiltViewModel<WalletViewModel>()
        val portfolioSummary = viewModel.portfolioSummary.value
        val portfolios = viewModel.portfolios.value
        val uiState = viewModel.uiState.value
        WalletScreen(
            {
                navController.navigate(SymbolDetailScreen.withArgs(it))
            },
            {
                // Leaves the wallet by popping its entry off the back stack.
                navController.popBackStack()
            },
            {
                navController.navigate(ImportWalletScreen.route)
            },
            {
                navController.navigate(ChoseRecoveryKeyScreen.route)
            },
            {
                navController.navigate(ChooseFileScreen.route)
            },
            {
                navController.navigate(WalletActionScreen.route)
            },
            { tradeType, symbol ->
                navController.navigate(TradeScreen.withArgs(tradeType, symbol))
            },
            { asset ->
                navController.navigate(TransactionListScreen.withArgs(asset))
            },
            portfolioSummary,
            portfolios,
            uiState,
            {
                viewModel.onEvent(it)
            },
            {}
        )
    }
