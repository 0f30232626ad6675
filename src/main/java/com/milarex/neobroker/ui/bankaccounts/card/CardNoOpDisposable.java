/*
 * Returned as an effect result whose dispose has an empty body, leaving nothing to clean up.
 */
package com.milarex.neobroker.ui.bankaccounts.card;

import androidx.compose.runtime.DisposableEffectResult;

public final class CardNoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
