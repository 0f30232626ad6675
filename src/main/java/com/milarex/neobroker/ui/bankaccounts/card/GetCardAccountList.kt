/*
 * Asks the view model to load the user's bank card list.
 */
package com.milarex.neobroker.ui.bankaccounts.card

data object GetCardAccountList : CardAccountEvent()
