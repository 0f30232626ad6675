/*
 * Renders DepositScreen for a back-stack entry, passing the optional factor_number argument in as
 * its status and turning each navigation callback into an action object over the same
 * NavController. Html events from the screen go through StaticWebViewEventFunction into the
 * activity-scoped SessionManager.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import html.SessionManager
import com.milarex.neobroker.ui.depositwithdraw.deposit.DepositScreen

@Composable
internal fun DepositRouteContent(
    navController: NavController,
    entry: NavBackStackEntry,
) {
    // Null when the entry has no arguments bundle or no factor_number key, and that null reaches
    // DepositScreen unchanged.
    val factorNumber = entry.arguments?.getString("factor_number")
    // Scoped to the activity, so the static web view (MainNavGraphLambda1) reads the same html.
    val viewModel = hiltViewModel<SessionManager>(LocalContext.current as ComponentActivity)
    // Remembered per SessionManager instance, so recomposition reuses one event callback instead
    // of building a new one each time.
    val event = remember(viewModel) { ::StaticWebViewEventFunction.invoke(viewModel) }
    DepositScreen(
        status = factorNumber,
        staticWebViewUIEvent = event,
        onBackButtonClicked = ::StaticWebViewNavigateUpAction.invoke(navController),
        navigateToAddCardAccount = ::AddCardAccountNavAction.invoke(navController),
        navigateToAddShebaAccount = ::AddShebaAccountNavAction.invoke(navController),
        navigateToStaticWebViewScreen = ::WebViewScreen2NavAction.invoke(navController),
        navigateToDepositHistory = ::WithdrawDepositHistoryNavAction.invoke(navController)
    )
}
