/*
 * A no-argument callback that navigates the held NavController to BankAccountsScreen.route when
 * invoked.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController

internal class BankAccountsNavAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(BankAccountsScreen.route)
    }
}
