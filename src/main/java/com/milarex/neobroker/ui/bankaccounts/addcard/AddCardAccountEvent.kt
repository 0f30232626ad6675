/*
 * Sealed root of the events that AddCardViewModel.onEvent handles.
 */
package com.milarex.neobroker.ui.bankaccounts.addcard

sealed class AddCardAccountEvent()
