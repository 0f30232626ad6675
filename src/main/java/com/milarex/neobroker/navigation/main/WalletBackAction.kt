/*
 * Back action for the wallet screen that pops the current navigation entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class WalletBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
