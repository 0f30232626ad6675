package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the saving activities history route.
 */
internal class MySavingActivitiesHistoryAction(private val navController: NavHostController) : ActionCallback {
    override fun invoke() {
        navController.navigate(
            MySavingActivitiesHistoryScreen.instance.route,
        )
    }
}
