/*
 * Each invocation pushes SavingFaqScreen's route onto the held controller's back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class SavingFaqAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            SavingFaqScreen.route
        )
    }
}
