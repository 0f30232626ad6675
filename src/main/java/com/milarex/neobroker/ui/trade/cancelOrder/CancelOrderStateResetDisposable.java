/*
 * Keeps the given h0_2 and, when its effect is disposed, calls setValue on it with an empty
 * string.
 */
package com.milarex.neobroker.ui.trade.cancelOrder;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.h0_2;

public final class CancelOrderStateResetDisposable implements DisposableEffectResult {
    public final h0_2 state;

    public CancelOrderStateResetDisposable(h0_2 state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
