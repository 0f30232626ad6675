/*
 * Connects the login screen to navigation. Register and forgot-password are pushed on top of
 * login. A response that needs further steps goes, as JSON, to the login steps route, and a
 * finished login goes straight to the main graph.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.login.LoginNewScreen
import com.milarex.neobroker.utils.toJson

@Composable
internal fun loginContent(navController: NavController) {
    LoginNewScreen(
        onNavigateToRegister = {
            navController.navigate(RegisterRoute.route)
        },
        onNavigateToForgetPassword = {
            navController.navigate(ForgetPasswordRoute.route)
        },
        onNavigateToNextStep = { response ->
            val data = response.toJson()
            data?.let {
                navController.navigate(
                    route = LoginStepsRoute.buildRoute(it),
                ) {
                    // Both forward paths pop login inclusively, so back never returns to a
                    // completed login form.
                    popUpTo(LoginRoute.route) {
                        inclusive = true
                    }
                }
            }
        },
        onNavigateToMain = {
            navController.navigate("main_graph") {
                popUpTo(LoginRoute.route) {
                    inclusive = true
                }
            }
        },
    )
}
