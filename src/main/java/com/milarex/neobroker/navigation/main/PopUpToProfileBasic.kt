/*
 * Navigation option that pops the back stack down to the profile basic information route, with the
 * settings from PopUpToSaveState.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavOptionsBuilder

object PopUpToProfileBasic : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(
            ProfileBasicInformationScreen.route,
            PopUpToSaveState
        )
    }
}
