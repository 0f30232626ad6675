/*
 * Each invocation pushes AddCardAccountScreen's route onto the held controller's back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class WithdrawAddCardAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(AddCardAccountScreen.route)
    }
}
