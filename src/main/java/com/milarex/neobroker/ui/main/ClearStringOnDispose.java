/*
 * Resets the held string state to an empty string when Compose disposes the effect that returned
 * this result, such as when it leaves composition.
 */
package com.milarex.neobroker.ui.main;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ClearStringOnDispose implements DisposableEffectResult {
    public final MutableState<String> state;

    public ClearStringOnDispose(MutableState<String> mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
