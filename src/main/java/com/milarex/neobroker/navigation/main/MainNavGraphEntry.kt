/*
 * Renders the home screen and wires each navigation callback to a small function object from this
 * package. Plain destinations push a route on navController, while wallet and market go through
 * the bottom-navigation callback. The collateral, saving, wallet and referral callbacks receive a
 * logged-in flag that can send the user to the auth graph instead.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.home.HomeScreen

class MainNavGraphEntry(
    private val navigateBottomNavigationRoute: ((String?) -> (Unit)),
    private val navigateToAuthNav: (Boolean) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        HomeScreen(
            navigateToSymbolDetail = NavigateToSymbolDetail(navController),
            navigateToSupport = NavigateToChatWidget(navController),
            navigateToProfile = NavigateToAccount(navController),
            navigateToWallet = remember(
                navigateBottomNavigationRoute, navigateToAuthNav
            ) {
                NavigateToWalletOrAuth(navigateBottomNavigationRoute, navigateToAuthNav)
            },
            navigateToMarket = remember(navigateBottomNavigationRoute) {
                NavigateToMarket(navigateBottomNavigationRoute)
            },
            navigateToCollateral = remember(navigateToAuthNav) {
                AuthRedirectOnFalse(navigateToAuthNav)
            },
            navigateToActivityMessages = NavigateToActivityMessages(navController),
            navigateToSaving = remember(
                navigateToAuthNav
            ) { AuthRedirectOnFalseAlt(navigateToAuthNav) },
            navigateToReferral = NavigateToReferralOrAuth(navController, navigateToAuthNav),
            navigateToWebView = NavigateToWebView(navController)
        )
    }
}
