/*
 * Pops the top destination off the nav controller's back stack when invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
