/*
 * Each invocation opens the withdraw history destination with RialTransactionType.WITHDRAW.type as
 * the route argument. That is the value WithdrawDepositHistoryRoute compares against to pick
 * WITHDRAW.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import com.qualavia.bcclient.model.RialTransactionType

internal class WithdrawHistoryAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(
            WithdrawDepositHistoryScreen.buildRoute(
                RialTransactionType.WITHDRAW.type,
            ),
        )
    }
}
