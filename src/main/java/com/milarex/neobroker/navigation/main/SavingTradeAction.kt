package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function2

/**
 * tradeType and symbol go to buildRoute in that order, so callers must not swap them.
 */
internal class SavingTradeAction(private val navController: NavHostController) : Function2<String, String, Unit> {
    override fun invoke(tradeType: String, symbol: String) {
        navController.navigate(
            TradeScreen.instance.buildRoute(tradeType, symbol),
        )
    }
}
