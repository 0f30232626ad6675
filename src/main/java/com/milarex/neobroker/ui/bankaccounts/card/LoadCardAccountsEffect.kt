/*
 * Requests the card list when this first enters composition. The Unit key means recompositions
 * never start it again.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.milarex.neobroker.ui.bankaccounts.card.CardAccountEvent
import com.milarex.neobroker.ui.bankaccounts.card.GetCardAccountList

@Composable
internal fun LoadCardAccountsEffect(
    cardAccountUIEvent: (CardAccountEvent) -> Unit
) = LaunchedEffect(Unit) { cardAccountUIEvent(GetCardAccountList) }
