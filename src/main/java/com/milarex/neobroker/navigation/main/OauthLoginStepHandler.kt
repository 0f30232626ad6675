/*
 * Turns a login response into navigation to the set-new-password screen, passing the session
 * access token, or an empty string when the session or token is null. The back stack is first
 * popped to the profile basic information screen.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.qualavia.auth.model.ImportantLoginResponse

class OauthLoginStepHandler(
    private val navController: NavHostController,
) : (ImportantLoginResponse) -> (Unit) {
    override fun invoke(loginStep: ImportantLoginResponse) {
        navController.navigate(
            SetNewPasswordScreen.buildRoute(
                arrayOf(loginStep.session?.accessToken ?: "")
            ),
            PopUpToProfileBasic
        )
    }
}
