/*
 * Decodes SetPasswordNavArgs from the entry's "setPasswordNavArgs" argument and shows the
 * set-password screen with its response and flags. If the argument is missing or fromJson yields
 * null, nothing is composed. When the screen reports a response, its step type picks the target:
 * "NEW_PASSWORD" enters the main graph, and any other type, a null response included, navigates to
 * the authentication graph.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordScreen
import com.milarex.neobroker.utils.fromJson

@Composable
internal fun setPasswordContent(navController: NavController, entry: NavBackStackEntry) {
    entry.arguments?.getString("setPasswordNavArgs")
        ?.fromJson<SetPasswordNavArgs>()
        ?.let {
            val isResetPassword = it.isResetPassword
            SetPasswordScreen(
                importantLoginResponse = it.importantLoginResponse,
                onNavigateToNextStep = { response ->
                    when (response?.phase?.step?.type) {
                        "NEW_PASSWORD" -> {
                            navController.navigate("main_graph") {
                                // Drops the authentication graph's entries so the main graph
                                // does not sit on top of them.
                                popUpTo("authentication_graph") {
                                    inclusive = true
                                }
                            }
                        }

                        else -> {
                            // Pops up to the login route inclusively, so any login entry on the
                            // back stack is removed before the authentication graph is pushed
                            // again.
                            navController.navigate("authentication_graph") {
                                popUpTo(LoginRoute.route) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                },
                isResetPassword = isResetPassword,
                isSetPasswordAfterRegister = it.isSetPasswordAfterRegister,
                onBackButtonClicked = {
                    navController.popBackStack()
                },
            )
        }
}
