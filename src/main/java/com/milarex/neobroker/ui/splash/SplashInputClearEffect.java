/*
 * On dispose, clears a String-valued state to empty.
 */
package com.milarex.neobroker.ui.splash;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class SplashInputClearEffect implements DisposableEffectResult {
    public final MutableState state;

    public SplashInputClearEffect(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        MutableState input = this.state;
        // Writing only when the text is non-empty skips a state write, and any reader
        // notification, when the text is already empty.
        if (((String) input.getValue()).length() > 0) {
            input.setValue("");
        }
    }
}
