/*
 * Disposal handle that writes an empty string into its MutableState each time Compose calls
 * dispose.
 */
package com.milarex.neobroker.ui.referral.links;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ReferralLinksClearEffect implements DisposableEffectResult {
    public final MutableState state;

    public ReferralLinksClearEffect(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
