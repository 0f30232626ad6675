/*
 * Adapts the Sheba accounts view model into an event callback, passing each ShebaAccountEvent
 * straight to onEvent.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.bankaccounts.sheba.BankShebaAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.sheba.ShebaAccountEvent

class ShebaEventHandler(
    private val viewModel: BankShebaAccountsViewModel,
) : (ShebaAccountEvent) -> (Unit) {
    override fun invoke(event: ShebaAccountEvent) {
        viewModel.onEvent(event)
    }
}
