/*
 * Wraps navigateToAddCard as a no-argument click handler that calls it.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import kotlin.Unit

class NavigateToAddCardClick(
    private val navigateToAddCard: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToAddCard()
    }
}
