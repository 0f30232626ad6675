package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardViewModel
import com.milarex.neobroker.ui.bankaccounts.addcard.AddNewCardAccountUIEvent

/**
 * Lets the screen take a plain function while every event still reaches the view model.
 */
class AddCardEventHandler(private val viewModel: AddCardViewModel) :
    (AddNewCardAccountUIEvent) -> Unit {
    override fun invoke(p1: AddNewCardAccountUIEvent) {
        viewModel.onEvent(p1)
    }
}
