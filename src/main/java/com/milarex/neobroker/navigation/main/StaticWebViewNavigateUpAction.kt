/*
 * A no-argument callback that moves the held NavController one level up through navigateUp.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class StaticWebViewNavigateUpAction(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
