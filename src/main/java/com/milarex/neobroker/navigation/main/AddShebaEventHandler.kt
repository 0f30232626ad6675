/*
 * Wraps AddShebaViewModel as an (AddShebaEvent) -> Unit, so the screen raises events without
 * holding the view model and each event reaches onEvent.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaEvent
import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaViewModel

class AddShebaEventHandler(private val viewModel: AddShebaViewModel) :
    (AddShebaEvent) -> Unit {
    override fun invoke(p1: AddShebaEvent) {
        viewModel.onEvent(p1)
    }
}
