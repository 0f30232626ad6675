/*
 * Returns a callback that opens the detail screen for a chosen item, routed by its symbol field.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.qualavia.exchange.model.SymbolsItem
import kotlin.Unit

fun SymbolDetailNavigation(navController: NavHostController): (SymbolsItem) -> Unit = { symbol ->
    navController.navigate(SymbolDetailScreen.buildRoute(symbol.symbol))
}
