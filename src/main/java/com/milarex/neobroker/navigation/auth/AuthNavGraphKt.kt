/*
 * Registers the authentication destinations: a nested graph named "authentication_graph" that
 * opens on the login route, plus a web-view destination beside it. Each step destination expects
 * one string path segment after its base route, the shape AuthBaseRoute.buildRoute produces for a
 * single parameter. Every content function gets the same NavController, and argument-taking
 * screens also get their back-stack entry to read the value.
 */
package com.milarex.neobroker.navigation.auth

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

fun NavGraphBuilder.authNavGraph(navController: NavController) {
    navigation(
        startDestination = LoginRoute.route,
        route = "authentication_graph"
    ) {
        composable(route = LoginRoute.route) { loginContent(navController) }
        composable(route = RegisterRoute.route) { registerContent(navController) }

        // The name given to navArgument must match the braces placeholder in the route, or the
        // back-stack entry will not carry the value.
        composable(
            route = "${AuthStepRoute.route}/{loginStep}",
            arguments = listOf(navArgument("loginStep") { type = NavType.StringType }),
        ) { authStepContent(navController, it) }

        composable(
            route = "${LoginStepsRoute.route}/{loginStep}",
            arguments = listOf(navArgument("loginStep") { type = NavType.StringType })
        ) { loginStepsContent(navController, it) }

        composable(
            route = "${ForgetPasswordStepsRoute.route}/{loginStep}",
            arguments = listOf(navArgument("loginStep") { type = NavType.StringType })
        ) { forgetPasswordStepsContent(navController, it) }

        composable(
            route = "${OAuthStepRoute.route}/{loginStep}",
            arguments = listOf(navArgument("loginStep") { type = NavType.StringType })
        ) { oauthStepContent(navController, it) }

        composable(
            route = "${SetPasswordRoute.route}/{setPasswordNavArgs}",
            arguments = listOf(navArgument("setPasswordNavArgs") { type = NavType.StringType })
        ) { setPasswordContent(navController, it) }

        composable(route = ForgetPasswordRoute.route) { forgetPasswordContent(navController) }
    }
    // Added on the outer builder, so it sits beside the auth graph rather than inside it;
    // buildRoute(title, url) fills its two segments in path order.
    composable(
        route = "${WebViewScreenRoute.route}/{title}/{url}",
        arguments = listOf(
            navArgument("url") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType }
        ),
    ) {
        webViewContent(navController, it)
    }
}
