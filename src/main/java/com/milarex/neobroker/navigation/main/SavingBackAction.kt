package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import callbacks.ActionCallback

/**
 * Each invocation calls l() on the held controller.
 */
internal class SavingBackAction(private val navController: NavHostController) : ActionCallback {
    override fun invoke() {
        navController.l()
    }
}
