/*
 * No-argument action that navigates the shared NavHostController to the KYC route, adding it to
 * the back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

internal class NavigateToKycAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(KycScreen.route)
    }
}
