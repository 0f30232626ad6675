/*
 * Renders deposit-or-withdraw history for one back stack entry. It reads the view model's history
 * state, turns the entry's "type" string argument into a RialTransactionType, and wires back
 * navigation and history events to the screen.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.qualavia.bcclient.model.RialTransactionType
import com.milarex.neobroker.ui.depositwithdraw.history.DepositOrWithdrawHistoryScreen
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryViewModel

internal class WithdrawDepositHistoryRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Scoped to this back stack entry, so recompositions reuse one instance.
        val viewModel: WithdrawDepositHistoryViewModel = hiltViewModel()

        // Read through .value at composition time rather than collected.
        val state = viewModel.historyState.value

        // Any type argument other than withdraw opens the deposit history.
        val transactionTypeParameter = entry.arguments?.getString("type")
        // If the arguments bundle is missing or has no "type", the result is null. A string equal
        // to RialTransactionType.WITHDRAW.type gives WITHDRAW.
        val transactionType = when {
            transactionTypeParameter == null -> null
            transactionTypeParameter == RialTransactionType.WITHDRAW.type -> RialTransactionType.WITHDRAW
            else -> RialTransactionType.DEPOSIT
        }

        DepositOrWithdrawHistoryScreen(
            rialHistoryState = state,
            rialTransactionType = transactionType,
            onBackButtonClicked = PopBackAction(navController),
            historyUIEvent = WithdrawDepositHistoryEventRef(viewModel),
        )
    }
}
