/*
 * A no-argument callback that navigates the held NavController to AddShebaAccountScreen.route when
 * invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class AddShebaAccountNavAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(AddShebaAccountScreen.route)
    }
}
