package com.milarex.neobroker.ui.bankaccounts.card;

import androidx.compose.runtime.I_2;

public final class CardNoOpDisposable implements I_2 {
    /**
     * Nothing is held, so dispose does nothing and may be called again.
     */
    @Override
    public final void dispose() {
    }
}
