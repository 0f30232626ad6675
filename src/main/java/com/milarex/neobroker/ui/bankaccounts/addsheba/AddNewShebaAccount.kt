/*
 * Event carrying the account number and type to add as a sheba account.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba

data class AddNewShebaAccount(val accountNumber: String, val accountTypes: String) : AddShebaEvent()
