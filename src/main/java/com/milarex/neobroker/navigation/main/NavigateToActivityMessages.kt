/*
 * Pushes the activity messages route onto the nav controller each time it is invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToActivityMessages(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ActivityMessagesScreen.route)
    }
}
