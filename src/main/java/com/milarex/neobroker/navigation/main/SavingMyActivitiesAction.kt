package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the saving activities route.
 */
internal class SavingMyActivitiesAction(private val navController: NavHostController) : ActionCallback {
    override fun invoke() {
        navController.navigate(
            MySavingActivitiesScreen.instance.route
        )
    }
}
