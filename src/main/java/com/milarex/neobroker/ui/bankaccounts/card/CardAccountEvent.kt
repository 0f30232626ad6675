/*
 * Base type for the actions the card screen sends to its view model.
 */
package com.milarex.neobroker.ui.bankaccounts.card

sealed class CardAccountEvent
