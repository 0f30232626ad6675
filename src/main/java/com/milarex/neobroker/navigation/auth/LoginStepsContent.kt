/*
 * Hosts the login steps screen and routes each completed step. While the response's phase has a
 * next step, the response is serialized and pushed as an auth step. A finished session holding the
 * password-reset scope goes to set-password with isResetPassword false, and any other finished
 * session enters the main graph.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.oauth.login.LoginStepsScreen
import com.milarex.neobroker.utils.toJson

@Composable
internal fun loginStepsContent(navController: NavController, entry: NavBackStackEntry) {
    LoginStepsScreen(
        onBackClicked = {
            navController.popBackStack()
        },
        loginStep = entry.arguments?.getString("loginStep")!!,
        onStepCompleted = { response ->
            if (response.phase.next != null) {
                // Auth steps are pushed without popping, so this entry stays beneath them.
                val data = response.toJson()
                data?.let {
                    navController.navigate(route = AuthStepRoute.buildRoute(it))
                }
            } else {
                // A null session, detail or scopes falls through to the main graph, the same as
                // scopes that lack the reset entry.
                val scopes = response.session?.detail?.scopes
                if (scopes != null && scopes.contains("api.oauth.password.reset")) {
                    val data = SetPasswordNavArgs(
                        importantLoginResponse = response,
                        isResetPassword = false,
                    ).toJson()
                    data?.let { navController.navigate(route = SetPasswordRoute.buildRoute(data)) }
                } else {
                    navController.navigate("main_graph") {
                        // Pops to this login steps entry inclusively, so leaving authentication
                        // removes it.
                        popUpTo(entry.destination.id) {
                            inclusive = true
                        }
                    }
                }
            }
        },
    )
}
