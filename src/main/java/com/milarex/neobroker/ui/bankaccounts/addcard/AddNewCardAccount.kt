/*
 * Event carrying the account number and type for a new card account.
 */
package com.milarex.neobroker.ui.bankaccounts.addcard

data class AddNewCardAccount(
    val accountNumber: String,
    val accountTypes: String,
): AddCardAccountEvent()
