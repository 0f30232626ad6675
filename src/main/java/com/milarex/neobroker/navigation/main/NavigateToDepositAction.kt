/*
 * No-argument action that navigates the given NavHostController to the deposit route, adding it to
 * the back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class NavigateToDepositAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DepositScreen.route)
    }
}
