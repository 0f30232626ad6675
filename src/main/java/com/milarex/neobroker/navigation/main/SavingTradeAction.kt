/*
 * A two-string callback that navigates to the trade route built from its arguments.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class SavingTradeAction(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * The arguments reach TradeScreen.buildRoute in the same order: tradeType, then symbol.
     */
    override fun invoke(tradeType: String, symbol: String) {
        navController.navigate(
            TradeScreen.buildRoute(tradeType, symbol),
        )
    }
}
