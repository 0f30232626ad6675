/*
 * Resets the held Compose state to an empty string when Compose disposes this effect result,
 * without checking the current value.
 */
package com.milarex.neobroker.ui.referral.links;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ReferralLinkInputClearEffect implements DisposableEffectResult {
    public final MutableState state;

    public ReferralLinkInputClearEffect(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
