/*
 * Decodes the entry's "loginStep" argument into a LoginStep and shows the OAuth step screen with
 * its title, section type and challenge, passing LoginType.NORMAL. A completed step is routed the
 * same way as in the other step hosts here. A next phase leads to a new auth step, the
 * password-reset scope leads to set-password, and anything else goes to the main graph with the
 * authentication graph popped.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.utils.toJson
import com.milarex.neobroker.utils.fromJson
import com.milarex.neobroker.ui.oauth.login.LoginStep

@Composable
internal fun oauthStepContent(navController: NavController, entry: NavBackStackEntry) {
    // The !! throws if the argument is missing. If fromJson yields null, loginStep is null and the
    // screen gets a null title, section type and challenge.
    val loginStep = entry.arguments?.getString("loginStep")!!.fromJson<LoginStep>()
    OauthStepScreen(
        title = loginStep?.title,
        loginType = LoginType.NORMAL,
        sectionType = loginStep?.sectionType,
        challenge = loginStep?.importantLoginResponse?.challenge,
        onStepCompleted = {
            if (it.phase.next != null) {
                val data = it.toJson()
                // Nothing happens if toJson returns null.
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
                        // Removes the authentication graph's entries, the auth step among them.
                        popUpTo("authentication_graph") {
                            inclusive = true
                        }
                    }
                }
            }
        },
        onBackClicked = {
            navController.popBackStack()
        },
    )
}
