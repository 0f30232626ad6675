/*
 * Renders the withdraw screen without a view model. It supplies four controller-backed callbacks:
 * back, add card, add Sheba account and withdraw history.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.depositwithdraw.withdraw.WithdrawScreen

internal class WithdrawComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        WithdrawScreen(
            onBackButtonClicked = WithdrawBackAction(navController),
            navigateToAddCardAccount = WithdrawAddCardAction(navController),
            navigateToAddShebaAccount = WithdrawAddShebaAction(navController),
            navigateToWithdrawHistory = WithdrawHistoryAction(navController),
        )
    }
}
