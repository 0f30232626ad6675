/*
 * Hosts the auth step screen for a back-stack entry and routes each completed step. While the
 * response's phase names a next step, the response is serialized and pushed as another auth step.
 * A finished session whose scopes include the password-reset scope goes to set-password with
 * isResetPassword false, and any other result enters the main graph.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.AuthStepScreen
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.utils.toJson

@Composable
internal fun authStepContent(navController: NavController, entry: NavBackStackEntry) {
    // The !! on "loginStep" throws if the entry lacks that argument.
    AuthStepScreen(
        stepData = entry.arguments?.getString("loginStep")!!,
        onStepCompleted = {
            if (it.phase.next != null) {
                val data = it.toJson()
                // Nothing navigates if toJson returns null, so the user stays on this step.
                data?.let { navController.navigate(route = AuthStepRoute.buildRoute(data)) }
            } else {
                val scopes = it.session?.detail?.scopes
                if (scopes != null && scopes.contains("api.oauth.password.reset")) {
                    val data = SetPasswordNavArgs(
                        importantLoginResponse = it,
                        isResetPassword = false,
                    ).toJson()
                    data?.let { navController.navigate(route = SetPasswordRoute.buildRoute(data)) }
                } else {
                    navController.navigate("main_graph") {
                        // Removes the authentication graph's entries, this auth step among them,
                        // before entering the main graph.
                        popUpTo("authentication_graph") {
                            inclusive = true
                        }
                    }
                }
            }
        },
    )
}
