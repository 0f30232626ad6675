/*
 * Adapts a trade-screen navigation lambda into an ActionCallback that always asks for the buy side
 * when invoked.
 */
package com.milarex.neobroker.ui.symbolDetail

import callback.ActionCallback
import com.qualavia.trade.model.TradeSide

internal class BuyAndSellBuyCallback(
    private val onNavigateToTradeScreen: (TradeSide) -> Unit,
) : ActionCallback {
    override fun invoke() {
        onNavigateToTradeScreen(TradeSide.BUY)
    }
}
