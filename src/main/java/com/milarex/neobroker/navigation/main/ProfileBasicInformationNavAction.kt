/*
 * A no-argument callback that navigates the held NavController to
 * ProfileBasicInformationScreen.route when invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class ProfileBasicInformationNavAction(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate(ProfileBasicInformationScreen.route)
    }
}
