/*
 * Supplies a Compose disposable-effect result whose dispose step does nothing.
 */
package com.milarex.neobroker.ui.oauth.login;

import androidx.compose.runtime.DisposableEffectResult;

public final class LoginNoOpDisposable implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
