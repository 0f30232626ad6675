/*
 * Wraps the page content in a Material 3 Scaffold and passes every argument through unchanged. It
 * adds only the scaffold's inner padding, and the page uses just the top part of it.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.qualavia.trade.model.TradeSide
import app.state.Outcome

@Composable
internal fun SymbolDetailScreenContent(
    onNavigateToTradeScreen: (symbol: String, tradeSide: TradeSide) -> Unit,
    symbol: String,
    symbolsItemResponse: Outcome<Any>,
    onBackButtonClicked: () -> Unit,
    chartDataIsLoading: Boolean,
    portfolioDelegate: MutableState<Pair<Any, Any>>,
    chartDataDelegate: MutableState<List<Any>>
) {
    // The Scaffold has no top bar, bottom bar or floating button, so innerPadding comes only from
    // its content window insets.
    Scaffold { innerPadding ->
        SymbolDetailPageContent(
            paddingValues = innerPadding,
            onNavigateToTradeScreen = onNavigateToTradeScreen,
            symbol = symbol,
            symbolsItemResponse = symbolsItemResponse,
            onBackButtonClicked = onBackButtonClicked,
            chartDataIsLoading = chartDataIsLoading,
            portfolioDelegate = portfolioDelegate,
            chartDataDelegate = chartDataDelegate
        )
    }
}
