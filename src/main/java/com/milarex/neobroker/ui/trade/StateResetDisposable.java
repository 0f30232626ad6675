/*
 * Holds one mutable state and, when its effect is disposed, sets that state to an empty string.
 */
package com.milarex.neobroker.ui.trade;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class StateResetDisposable implements DisposableEffectResult {
    public final MutableState state;

    public StateResetDisposable(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
