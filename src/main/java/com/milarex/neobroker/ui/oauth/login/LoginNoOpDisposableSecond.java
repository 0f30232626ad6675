/*
 * A second Compose disposable-effect result whose dispose call does nothing, so no cleanup runs.
 */
package com.milarex.neobroker.ui.oauth.login;

import androidx.compose.runtime.DisposableEffectResult;

public final class LoginNoOpDisposableSecond implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
