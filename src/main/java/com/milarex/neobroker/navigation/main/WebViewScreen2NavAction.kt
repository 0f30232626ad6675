/*
 * Navigates to WebViewScreen2.route after first popping up to and including DepositScreen, so
 * going back skips the deposit screen.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class WebViewScreen2NavAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(WebViewScreen2.route, DepositNavigateBuilder)
    }
}
