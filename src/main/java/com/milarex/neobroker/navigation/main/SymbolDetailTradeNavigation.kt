/*
 * Opens the trade route for a symbol; buildRoute takes the trade side string first, then the
 * symbol.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.qualavia.trade.model.TradeSide

internal class SymbolDetailTradeNavigation(private val navController: NavHostController) :
    (String, TradeSide) -> Unit {
    override fun invoke(symbol: String, tradeSide: TradeSide) {
        navController.navigate(
            TradeScreen.buildRoute(
                tradeSide.toString(),
                symbol
            )
        )
    }
}
