/*
 * Sends a DeleteCardAccount event carrying the id, as a string, of the card in
 * deleteAccountClicked.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.card.DeleteCardAccount

class ConfirmDeleteClick(
    private val deleteAccountClicked: MutableState<TetherLandCard?>,
    private val cardAccountUIEvent: (CardAccountEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null deleteAccountClicked makes this throw NullPointerException.
        cardAccountUIEvent(DeleteCardAccount(deleteAccountClicked.value!!.id.toString()))
    }
}
