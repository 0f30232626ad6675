/*
 * Pushes the account screen route onto the nav controller when invoked with no arguments.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToAccount(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(AccountScreen.route)
    }
}
