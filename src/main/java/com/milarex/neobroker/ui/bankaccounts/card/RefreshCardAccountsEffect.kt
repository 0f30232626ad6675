/*
 * Runs as a disposable effect body. When isNeedToRefresh is true it asks for the card list again,
 * then clears the flag so the request goes out once for each raise.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class RefreshCardAccountsEffect(
    private val isNeedToRefresh: MutableState<Boolean>,
    private val cardAccountUIEvent: (CardAccountEvent) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (isNeedToRefresh.value) {
            cardAccountUIEvent(GetCardAccountList)
            // Clearing the flag also lets CardListContent add its rows again.
            isNeedToRefresh.value = false
        }
        // The effect holds nothing, so disposal has no work to do.
        return object : DisposableEffectResult {
            override fun dispose() {
                // No-op
            }
        }
    }
}
