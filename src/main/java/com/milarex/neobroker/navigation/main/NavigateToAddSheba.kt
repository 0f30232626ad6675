/*
 * Pushes the add-Sheba-account route onto the back stack of the given nav controller.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToAddSheba(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(AddShebaAccountScreen.route)
    }
}
