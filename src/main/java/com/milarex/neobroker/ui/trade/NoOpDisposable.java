/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.milarex.neobroker.ui.trade;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    public NoOpDisposable() {
    }

    @Override
    public final void dispose() {
    }
}
