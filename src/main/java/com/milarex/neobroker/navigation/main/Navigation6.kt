/*
 * Builds the set password destination: it reads the serialized SetPasswordNavArgs from the entry's
 * arguments, parses it with fromJson2, and hands its login response and reset flag to
 * SetPasswordScreen. Nothing renders when the argument is absent or the parse yields null.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordScreen
import com.milarex.neobroker.utils.fromJson2

fun Navigation6(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        backStackEntry.arguments?.getString("setPasswordNavArgs")
            ?.let { fromJson2(it, SetPasswordNavArgs::class.java) as SetPasswordNavArgs? }?.let { args ->
                SetPasswordScreen(
                    importantLoginResponse = args.importantLoginResponse,
                    onNavigateToNextStep = { res ->
                        when (res?.phase?.step?.type) {
                            "NEW_PASSWORD" -> {
                                // A NEW_PASSWORD step opens main_graph and pops every entry up to
                                // and including AuthStepScreen.route, so those auth screens leave
                                // the back stack.
                                navController.navigate("main_graph") {
                                    popUpTo(AuthStepScreen.route) {
                                        inclusive = true
                                    }
                                }
                            }

                            else -> {
                                // Any other step type, including a null result, phase or step,
                                // pops back to and removes ProfileBasicInformationScreen.
                                navController.popBackStack(
                                    route = ProfileBasicInformationScreen.route,
                                    inclusive = true,
                                )
                            }
                        }
                    },
                    isResetPassword = args.isResetPassword,
                    onBackButtonClicked = {},
                )
            }
}
