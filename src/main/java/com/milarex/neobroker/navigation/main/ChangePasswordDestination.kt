/*
 * Builds the change-password route. ChangePasswordStepsScreen pops the stack on back; for the
 * set-password step, the login step goes into SetPasswordNavArgs, is turned to JSON and passed in
 * the route.
 */
package com.milarex.neobroker.navigation.main

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.changePassword.ChangePasswordStepsScreen
import com.milarex.neobroker.utils.toJson

internal fun changePasswordDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ChangePasswordStepsScreen(
            onBack = { navController.popBackStack() },
            onNavigateToSetPasswordScreen = { loginStep ->
                val jsonString =
                    SetPasswordNavArgs(loginStep, false).toJson()
                jsonString?.let {
                    // URI-encoding keeps the JSON intact inside the route; if toJson gives null,
                    // no navigation happens.
                    navController.navigate(MainSetPasswordScreen.buildRoute(Uri.encode(it))) {
                        // Pops the screens above ProfileBasicInformationScreen but keeps that
                        // screen, so back from set password returns there.
                        popUpTo(ProfileBasicInformationScreen.route) {
                            inclusive = false
                        }
                    }
                }
            }
        )
    }
