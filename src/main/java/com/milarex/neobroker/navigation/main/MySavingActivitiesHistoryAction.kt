/*
 * Each invocation pushes MySavingActivitiesHistoryScreen's route onto the held controller's back
 * stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController


internal class MySavingActivitiesHistoryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            MySavingActivitiesHistoryScreen.route,
        )
    }
}
