/*
 * Each invocation pops the held NavHostController's back stack by one entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController


internal class MySavingActivitiesBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
