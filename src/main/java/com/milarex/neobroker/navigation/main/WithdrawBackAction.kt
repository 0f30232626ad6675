package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

/**
 * Each invocation pops the held controller's back stack.
 */
internal class WithdrawBackAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
