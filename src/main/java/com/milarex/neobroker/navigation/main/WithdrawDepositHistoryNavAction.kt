/*
 * A no-argument callback that opens the WithdrawDepositHistoryScreen route. It always passes the
 * type value of RialTransactionType.DEPOSIT as the route argument.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController
import com.qualavia.bcclient.model.RialTransactionType

internal class WithdrawDepositHistoryNavAction(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate(
            WithdrawDepositHistoryScreen.buildRoute(
                RialTransactionType.DEPOSIT.type
            )
        )
    }
}
