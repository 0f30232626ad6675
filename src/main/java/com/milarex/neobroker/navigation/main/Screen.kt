package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable

/**
 * A class to manage the routes and navigation between composables.
 */
sealed class Screen(
    val route: String,
    val content: @Composable () -> Unit = MainNavigationScreenLambda1.content,
    val title: String = "",
    val subtitle: String = "",
    val iconRes: Int = 2131230887,
    val titleRes: Int = 2131886457,
) {

    /**
     * To add arguments to routes for actual navigation action.
     */
    fun buildRoute(vararg args: String): String =
        buildString {
            // The route is appended first, then each arg after a '/'. For example,
            // WithdrawScreen.buildRoute("5") gives "withdraw_screen/5", and no args returns the
            // bare route.
            append(route)
            args.forEach { arg ->
                append("/$arg")
            }
        }
}
