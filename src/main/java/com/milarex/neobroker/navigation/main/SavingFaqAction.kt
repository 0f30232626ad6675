package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the saving FAQ route.
 */
internal class SavingFaqAction(private val navController: NavHostController) : ActionCallback {
    override fun invoke() {
        navController.navigate(
            SavingFaqScreen.instance.route
        )
    }
}
