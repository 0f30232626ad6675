/*
 * When its effect is disposed, records from the current outcome whether it was loading or an error
 * into the wasLoading and wasError fields, and sets message to an empty string.
 */
package com.milarex.neobroker.ui.trade.confirmation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.j1_2;

import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeLoading;

public final class ConfirmationDisposable implements DisposableEffectResult {
    public final j1_2<Outcome> state;
    public final h0_2<Boolean> wasLoading;
    public final h0_2<Boolean> wasError;
    public final h0_2<String> message;

    public ConfirmationDisposable(j1_2<Outcome> state, h0_2<Boolean> wasLoading, h0_2<Boolean> wasError, h0_2<String> message) {
        this.state = state;
        this.wasLoading = wasLoading;
        this.wasError = wasError;
        this.message = message;
    }

    @Override
    public final void dispose() {
        // Each flag reads the outcome as dispose runs, so an OutcomeSuccess or idle outcome sets
        // both flags to false.
        this.wasLoading.setValue(this.state.getValue() instanceof OutcomeLoading);
        this.wasError.setValue(this.state.getValue() instanceof OutcomeError);
        this.message.setValue("");
    }
}
