package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordNavArgs
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordScreen
import com.milarex.neobroker.utils.fromJson2

class Navigation6(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int
    ) {
        backStackEntry.arguments?.getString("setPasswordNavArgs")
            ?.let { fromJson2(it, SetPasswordNavArgs::class.java) }?.let { args ->
                SetPasswordScreen(
                    importantLoginResponse = args.importantLoginResponse,
                    onSetNewPasswordComplete = { res ->
                        when (res?.phase?.step?.type) {
                            "NEW_PASSWORD" -> {
                                navController.navigate("main_graph") {
                                    popUpTo(AuthStepScreen.route) {
                                        inclusive = true
                                    }
                                }
                            }

                            else -> {
                                navController.popBackStack(
                                    route = ProfileBasicInformationScreen.route,
                                    inclusive = true,
                                )
                            }
                        }
                    },
                    isResetPassword = args.isResetPassword,
                    onNavigationClick = {},
                )
            }
    }
}
