package com.milarex.neobroker.navigation.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarex.neobroker.navigation.splash.popUpToTop
import com.milarex.neobroker.ui.oauth.forgetPassword.ForgetPasswordStepsScreen
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.utils.toJson

internal class ForgetPasswordStepsContent(
    private val navController: NavController,
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Finishing these steps always leads to set password with isResetPassword true, whereas
        // the login paths pass false.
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
                    navController.navigate(route = SetPasswordRoute.buildRoute(data)){
                        // Uses popUpToTop when set password is pushed, as the register path also
                        // does.
                        popUpToTop(navController)
                    }
                }
            },
        )
    }
}
