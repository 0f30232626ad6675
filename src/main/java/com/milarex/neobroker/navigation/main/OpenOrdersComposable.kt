/*
 * Renders the trade screen for a navigation entry, reading the symbol and trade side from that
 * entry's arguments. The Hilt open orders view model receives order intents through
 * OrderIntentHandler and supplies its uiState as the event flow. KYC and auth callbacks navigate
 * through the shared NavHostController.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.ui.trade.TradeScreen
import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel

internal class OpenOrdersComposable(
    private val navController: NavHostController,
    private val navigateToAuthNav: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(
        `$this$composable`: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Either argument may be absent; a missing trade side falls back to BUY further down.
        val tradeSide: String? = entry.arguments?.getString("tradeSide")
        val symbol: String? = entry.arguments?.getString("symbol")

        // hiltViewModel takes the nearest ViewModelStoreOwner, here the navigation entry.
        val viewModel: OpenOrdersViewModel = hiltViewModel()
        val orderUiEventFlow = viewModel.uiState
        // Without a symbol nothing is drawn, although the view model above is still obtained.
        if (symbol != null) {
            TradeScreen(
                navigateToKycScreenAction = NavigateToKycAction(navController),
                navController = navController,
                symbol = symbol,
                tradeSide = tradeSide ?: TradeSide.BUY.toString(),
                orderIntent = OrderIntentHandler(viewModel),
                navigateToAuthenticationGraph = remember(navigateToAuthNav) {
                    // remember keyed on navigateToAuthNav reuses one wrapper across recompositions
                    // until that callback changes.
                    AuthNavigationAction(navigateToAuthNav)
                },
                navigateToConfirmationScreen = IgnoreBooleanResult,
                viewModelEventFlow = orderUiEventFlow
            )
        }
    }
}
