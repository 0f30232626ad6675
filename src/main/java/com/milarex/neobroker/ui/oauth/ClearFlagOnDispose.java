/*
 * Sets the held Boolean state back to false when Compose disposes the effect that returned this
 * result.
 */
package com.milarex.neobroker.ui.oauth;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ClearFlagOnDispose implements DisposableEffectResult {
    public final MutableState<Boolean> state;

    public ClearFlagOnDispose(MutableState<Boolean> mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void dispose() {
        this.state.setValue(false);
    }
}
