/*
 * Pops the current destination off the nav controller's back stack, the same as
 * PopBackStackAction.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class PopBackStackFromAddAccount(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
