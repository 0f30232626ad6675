/*
 * Back action that pops the top entry off the shared navigation back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class SymbolDetailBackAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
