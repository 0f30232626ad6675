/*
 * Each invocation pushes SavingCalculatorScreen's route onto the held controller's back stack as a
 * new entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class SavingCalculatorAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            SavingCalculatorScreen.route
        )
    }
}
