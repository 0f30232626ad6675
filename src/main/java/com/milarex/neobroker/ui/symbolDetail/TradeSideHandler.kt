/*
 * A function object that binds the symbol to the trade-screen navigation callback, so callers pass
 * only the trade side.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.trade.model.TradeSide

internal class TradeSideHandler(
    private val onNavigateToTradeScreen: (symbol: String, tradeSide: TradeSide) -> Unit,
    private val symbol: String
) : (TradeSide) -> Unit {
    override fun invoke(side: TradeSide) {
        onNavigateToTradeScreen(symbol, side)
    }
}
