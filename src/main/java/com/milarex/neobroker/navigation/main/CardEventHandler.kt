/*
 * Adapts the card accounts view model into a plain event callback, forwarding every
 * CardAccountEvent unchanged to handleEvent.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.bankaccounts.card.BankCardAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.card.CardAccountEvent

class CardEventHandler(
    private val viewModel: BankCardAccountsViewModel,
) : (CardAccountEvent) -> (Unit) {
    override fun invoke(event: CardAccountEvent) {
        viewModel.handleEvent(event)
    }
}
