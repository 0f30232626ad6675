/*
 * Wires the forgot-password screen's three exits to navigation. Home pops the top entry and then
 * opens login, and register pushes the register route. A next-step response is serialized to JSON
 * and pushed as the forgot-password steps route.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.forgetPassword.ForgetPasswordScreen
import com.milarex.neobroker.utils.toJson

@Composable
internal fun forgetPasswordContent(navController: NavController) {
    ForgetPasswordScreen(
        onNavigateToHome = {
            navController.popBackStack()
            navController.navigate(LoginRoute.route)
        },
        onNavigateToRegister = {
            navController.navigate(RegisterRoute.route)
        },
        onNavigateToNextStep = { response ->
            val data = response.toJson()
            data?.let {
                navController.navigate(
                    route = ForgetPasswordStepsRoute.buildRoute(it),
                ) {
                    // The inclusive pop removes this screen, so back from the steps does not
                    // return here.
                    popUpTo(ForgetPasswordRoute.route) {
                        inclusive = true
                    }
                }
            }
        },
    )
}
