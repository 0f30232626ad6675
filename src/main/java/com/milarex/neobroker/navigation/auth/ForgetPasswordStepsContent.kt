/*
 * Hosts the forgot-password steps screen, which reads its step data from the entry's "loginStep"
 * argument. Once the final step validates, the response is packed into SetPasswordNavArgs with
 * isResetPassword true and the set-password route is opened.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.navigation.splash.popUpToTop
import com.milarex.neobroker.ui.oauth.forgetPassword.ForgetPasswordStepsScreen
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.utils.toJson

@Composable
internal fun forgetPasswordStepsContent(navController: NavController, entry: NavBackStackEntry) {
    // The !! throws if the entry has no "loginStep" argument.
    ForgetPasswordStepsScreen(
        onBack = {
            navController.popBackStack()
        },
        loginStep = entry.arguments?.getString("loginStep")!!,
        onFinalStepValidation = { response ->
            val data = SetPasswordNavArgs(
                importantLoginResponse = response,
                isResetPassword = true,
            ).toJson()
            data?.let {
                // Nothing navigates when toJson returns null. popUpToTop is applied inside the
                // navigate options.
                navController.navigate(route = SetPasswordRoute.buildRoute(data)){
                    popUpToTop(navController)
                }
            }
        },
    )
}
