/*
 * Screen keeping all defaults; buildRoute("5") yields "withdraw_screen/5".
 */
package com.milarex.neobroker.navigation.main

data object WithdrawScreen : Screen(
    route = "withdraw_screen",
)
