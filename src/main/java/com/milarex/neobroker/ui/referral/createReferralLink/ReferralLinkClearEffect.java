/*
 * Dispose handle that resets the held Compose state to an empty string when the effect leaves
 * composition or its keys change.
 */
package com.milarex.neobroker.ui.referral.createReferralLink;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ReferralLinkClearEffect implements DisposableEffectResult {
    public final MutableState state;

    public ReferralLinkClearEffect(MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        this.state.setValue("");
    }
}
