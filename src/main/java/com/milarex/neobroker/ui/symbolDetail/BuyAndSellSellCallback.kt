/*
 * Adapts a trade-screen navigation lambda into an ActionCallback that always asks for the sell
 * side when invoked.
 */
package com.milarex.neobroker.ui.symbolDetail

import callback.ActionCallback
import com.qualavia.trade.model.TradeSide

internal class BuyAndSellSellCallback(
    private val onNavigateToTradeScreen: (TradeSide) -> Unit,
) : ActionCallback {
    override fun invoke() {
        onNavigateToTradeScreen(TradeSide.SELL)
    }
}
