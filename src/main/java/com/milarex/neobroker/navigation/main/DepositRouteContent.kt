package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import html.SessionManager
import com.milarex.neobroker.ui.depositwithdraw.deposit.DepositScreen

@Composable
internal fun DepositRouteContent(
    navController: NavController,
    entry: NavBackStackEntry,
) {
    // factor_number is optional; null when the entry has no arguments or the route omitted it.
    val factorNumber = entry.arguments?.getString("factor_number")
    val viewModel = viewModel<SessionManager>()
    // Remembered per SessionManager so DepositScreen keeps the same callback instance across
    // recompositions.
    val event = remember(viewModel) { ::StaticWebViewEventFunction.invoke(viewModel) }
    DepositScreen(
        factorNumber = factorNumber,
        event = event,
        navigateUp = ::StaticWebViewNavigateUpAction.invoke(navController),
        navigateToAddCardAccount = ::AddCardAccountNavAction.invoke(navController),
        navigateToAddShebaAccount = ::AddShebaAccountNavAction.invoke(navController),
        navigateToWebView = ::WebViewScreen2NavAction.invoke(navController),
        navigateToHistory = ::WithdrawDepositHistoryNavAction.invoke(navController)
    )
}
