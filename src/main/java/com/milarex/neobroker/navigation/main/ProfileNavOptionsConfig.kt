/*
 * Navigation options that pop back to the profile information screen, keeping it, before pushing.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavOptionsBuilder
import kotlin.Unit

val ProfileNavOptionsConfig: (NavOptionsBuilder).() -> Unit = {
    popUpTo(ProfileBasicInformationScreen.route, PopUpToConfig)
}
