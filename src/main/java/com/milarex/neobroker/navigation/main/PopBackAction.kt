/*
 * Turns popping the NavHostController's back stack into a no-argument callback that screens can
 * hold.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class PopBackAction(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
