/*
 * Asks the view model to delete the card with this account id.
 */
package com.milarex.neobroker.ui.bankaccounts.card

data class DeleteCardAccount(val accountId: String) : CardAccountEvent()
