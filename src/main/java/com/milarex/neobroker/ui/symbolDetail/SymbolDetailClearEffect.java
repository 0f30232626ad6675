/*
 * When Compose disposes this effect result, dispose sets the wrapped MutableState to an empty
 * string, whatever its current value.
 */
package com.milarex.neobroker.ui.symbolDetail;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SymbolDetailClearEffect implements DisposableEffectResult {
    public final MutableState state;

    public SymbolDetailClearEffect(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        List list = SymbolDetailViewsKt.indexRange;
        this.state.setValue("");
    }
}
