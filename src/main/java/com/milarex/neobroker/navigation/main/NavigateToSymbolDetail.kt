/*
 * Pushes the symbol detail route onto the nav controller, built with the given symbol as its only
 * argument.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToSymbolDetail(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(symbol: String) {
        navController.navigate(
            SymbolDetailScreen.buildRoute(
                *arrayOf(symbol)
            )
        )
    }
}
