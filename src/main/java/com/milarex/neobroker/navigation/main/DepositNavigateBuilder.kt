/*
 * Navigation options that pop the back stack up to DepositScreen.route, inclusively.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavOptionsBuilder

internal val DepositNavigateBuilder: NavOptionsBuilder.() -> Unit = {
    popUpTo(DepositScreen.route, PopUpToInclusiveBuilder)
}
