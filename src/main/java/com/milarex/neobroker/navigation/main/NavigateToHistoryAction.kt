/*
 * No-argument action that navigates the given NavHostController to the history route, adding it to
 * the back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class NavigateToHistoryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(HistoryScreen.route)
    }
}
