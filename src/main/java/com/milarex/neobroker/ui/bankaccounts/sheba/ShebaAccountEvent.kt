package com.milarex.neobroker.ui.bankaccounts.sheba

/**
 * Sealed, so the when in onEvent must cover every subtype.
 */
sealed class ShebaAccountEvent

/**
 * Asks the ViewModel to load the user's Sheba accounts.
 */
data object GetShebaAccountList : ShebaAccountEvent()

/**
 * Asks the ViewModel to delete the account with this id.
 */
data class DeleteShebaAccount(val accountId: String) : ShebaAccountEvent()
