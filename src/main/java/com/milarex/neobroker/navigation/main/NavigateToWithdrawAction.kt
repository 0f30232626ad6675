/*
 * No-argument action that navigates the given NavHostController to the withdraw route, adding it
 * to the back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class NavigateToWithdrawAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(WithdrawScreen.route)
    }
}
