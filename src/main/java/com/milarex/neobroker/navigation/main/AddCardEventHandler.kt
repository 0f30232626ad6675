/*
 * Adapts AddCardViewModel to the plain function type the add-card screen expects, so each event
 * goes unchanged to the view model's onEvent.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardViewModel
import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardAccountEvent

class AddCardEventHandler(private val viewModel: AddCardViewModel) :
    (AddCardAccountEvent) -> Unit {
    override fun invoke(p1: AddCardAccountEvent) {
        viewModel.onEvent(p1)
    }
}
