package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation navigates to the add-sheba account route.
 */
internal class WithdrawAddShebaAction(private val navController: NavHostController) :
    ActionCallback {
    override fun invoke() {
        navController.navigate(AddShebaAccountScreen.instance.route)
    }
}
