/*
 * Connects the register screen to navigation. The login link pushes the login route, and web links
 * open the web view route with a title and URL. A registration response is packed into
 * SetPasswordNavArgs marked as set-after-register and not as a reset.
 */
package com.milarex.neobroker.navigation.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.milarex.neobroker.navigation.splash.popUpToTop
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.oauth.register.RegisterScreen
import com.milarex.neobroker.utils.toJson

@Composable
internal fun registerContent(navController: NavController) {
    RegisterScreen(
        onLoginCLicked = {
            navController.navigate(LoginRoute.route)
        },
        onForgetPasswordCLicked = {
        },
        navigateToSetPassword = { importantLoginResponse ->
            val data = SetPasswordNavArgs(
                importantLoginResponse = importantLoginResponse,
                isResetPassword = false,
                isSetPasswordAfterRegister = true
            ).toJson()
            data?.let {
                // popUpToTop runs in the navigate options, and nothing navigates when toJson
                // returns null.
                navController.navigate(SetPasswordRoute.buildRoute(it)){
                    popUpToTop(navController)
                }
            }
        },
        navigateToWebView = { title, url ->
            navController.navigate(
                WebViewScreenRoute.buildRoute(
                    title, url
                )
            )
        }
    )
}
