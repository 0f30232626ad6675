/*
 * Gives the biometric screen a DisposableEffectResult whose dispose is empty, so ending the effect
 * has no cleanup step.
 */
package com.milarex.neobroker.ui.biometric;

import androidx.compose.runtime.DisposableEffectResult;

public final class BiometricDisposableResult implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
