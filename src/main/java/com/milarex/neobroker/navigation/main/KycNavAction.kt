/*
 * A no-argument callback that navigates the held NavController to KycScreen.route when invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class KycNavAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(KycScreen.route)
    }
}
