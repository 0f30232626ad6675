package com.milarex.neobroker.navigation.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.ui.oauth.forgetPassword.ForgetPasswordScreen
import com.milarex.neobroker.utils.toJson

internal class ForgetPasswordContent(
    private val navController: NavController,
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        ForgetPasswordScreen(
            onLoginNavigate = {
                this.navController.popBackStack()
                this.navController.navigate(LoginRoute.route)
            },
            onRegisterNavigate = {
                this.navController.navigate(RegisterRoute.route)
            },
            onForgetPasswordStepsNavigation = {  response ->
                val data = response.toJson()
                data?.let {
                    this.navController.navigate(
                        route = ForgetPasswordStepsRoute.buildRoute(it),
                    ) {
                        // The inclusive pop removes the forgot-password form, so back from the
                        // steps screen skips it.
                        popUpTo(ForgetPasswordRoute.route) {
                            inclusive = true
                        }
                    }
                }
            },
        )
    }
}
