/*
 * Each invocation pushes MySavingActivitiesScreen's route onto the held controller's back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class SavingMyActivitiesAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            MySavingActivitiesScreen.route
        )
    }
}
