/*
 * Builds the change-password callback: for any section passed in, it opens the password steps
 * screen with the profile pop-up options.
 */
package com.milarex.neobroker.navigation.main

import com.qualavia.auth.model.SectionType
import androidx.navigation.NavHostController
import kotlin.Unit

fun ChangePasswordNavigation(navController: NavHostController): (SectionType) -> Unit = {
    navController.navigate(MainChangePasswordStepsScreen.route, ProfileNavOptionsConfig)
}
