package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the add-card account route.
 */
internal class WithdrawAddCardAction(private val navController: NavHostController) :
    ActionCallback {
    override fun invoke() {
        navController.navigate(AddCardAccountScreen.instance.route)
    }
}
