package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the saving calculator route.
 */
internal class SavingCalculatorAction(private val navController: NavHostController) : ActionCallback {
    override fun invoke() {
        navController.navigate(
            SavingCalculatorScreen.instance.route
        )
    }
}
