/*
 * Screen keeping all defaults; buildRoute("7") yields "withdraw_deposit_history/7".
 */
package com.milarex.neobroker.navigation.main

data object WithdrawDepositHistoryScreen : Screen(
    route = "withdraw_deposit_history",
)
