/*
 * Pushes the add-card-account route onto the back stack of the given nav controller.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToAddCard(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(AddCardAccountScreen.route)
    }
}
