/*
 * Disposable effect result with an empty dispose and no fields, so disposal changes nothing.
 */
package com.milarex.neobroker.ui.trade;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposableAlt implements DisposableEffectResult {
    public NoOpDisposableAlt() {
    }

    @Override
    public final void dispose() {
    }
}
