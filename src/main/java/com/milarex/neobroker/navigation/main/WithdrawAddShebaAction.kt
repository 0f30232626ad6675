/*
 * Each invocation pushes AddShebaAccountScreen's route onto the held controller's back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class WithdrawAddShebaAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(AddShebaAccountScreen.route)
    }
}
