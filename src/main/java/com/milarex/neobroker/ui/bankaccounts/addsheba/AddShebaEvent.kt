/*
 * Sealed root of the events the add-sheba screen sends to its ViewModel.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba

sealed class AddShebaEvent
