/*
 * Turns each Result emitted by a flow into an Outcome and stores it in one of two states on
 * CreateReferralLinkViewModel, picked by the kind fixed at construction. Loading becomes
 * OutcomeLoading. Success with data becomes OutcomeSuccess, and Success with null data becomes
 * OutcomeIdle. Error becomes OutcomeError carrying its code and message.
 */
package com.milarex.neobroker.ui.referral.createReferralLink;

import com.qualavia.referral.model.ReferralInfo;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Maps request results to UI outcomes; kind 0 feeds the link creation state, any other kind the referral info state.
public final class ReferralLinkCollector implements FlowCollector {
    /**
     * Fixed for the collector's lifetime, so one instance only ever updates one of the two states.
     */
    public final int kind;
    public final CreateReferralLinkViewModel viewModel;

    public ReferralLinkCollector(CreateReferralLinkViewModel createReferralLinkViewModel, int i) {
        this.kind = i;
        this.viewModel = createReferralLinkViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both branches run the same mapping and differ only in the data type cast from Success
        // and the state they update.
        switch (this.kind) {
            case 0: {
                Result result = (Result) value;
                Outcome outcome;
                if (result instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (result instanceof Success) {
                    Void data = (Void) ((Success) result).data;
                    outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                } else {
                    if (!(result instanceof Error)) {
                        // A Result that is none of Loading, Success or Error stops collection with
                        // NoWhenBranchMatchedException instead of being dropped.
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error = (Error) result;
                    outcome = new OutcomeError(error.code, error.message, null, 4, null);
                }
                // The state is overwritten on each emission, so a later Loading replaces an
                // earlier success or error.
                this.viewModel.createLinkState.setValue(outcome);
                // Returns Unit directly without suspending, so the upstream flow resumes at once.
                return Unit.INSTANCE;
            }
            default: {
                Result result = (Result) value;
                Outcome outcome;
                if (result instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (result instanceof Success) {
                    ReferralInfo data = (ReferralInfo) ((Success) result).data;
                    outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                } else {
                    if (!(result instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error = (Error) result;
                    outcome = new OutcomeError(error.code, error.message, null, 4, null);
                }
                this.viewModel.getReferralInfo().setValue(outcome);
                return Unit.INSTANCE;
            }
        }
    }
}
