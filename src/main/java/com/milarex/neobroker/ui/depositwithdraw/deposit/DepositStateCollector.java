/*
 * Turns each Result emitted by a deposit flow into an Outcome and writes it into one state holder
 * on DepositViewModel. Instance kind 0 handles DepositRialResponse data and writes accountsResult.
 * Any other kind handles Asset data and writes assetState. emit finishes without suspending, and
 * every Result that is not Loading, Success or Error ends the collection with an exception.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit;

import com.qualavia.bcclient.model.DepositRialResponse;
import com.qualavia.exchange.model.Asset;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

// Maps each emitted resource onto a UI state of the view model; kind selects the target state.
public final class DepositStateCollector implements FlowCollector {
    /**
     * Fixed at construction, so one instance always writes the same state holder. Use a separate
     * instance for each flow.
     */
    public final int kind;
    public final DepositViewModel viewModel;
    public final CoroutineScope scope;

    public DepositStateCollector(DepositViewModel viewModel, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        // The branch only picks the cast and the target. Within each branch the mapping is
        // identical, so a change to one branch should be copied to the other.
        switch (this.kind) {
            case 0:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        DepositRialResponse data = (DepositRialResponse) ((Success) state).getData();
                        // A Success whose data is null becomes OutcomeIdle, not OutcomeSuccess.
                        // Screens therefore see Success only when a DepositRialResponse object is
                        // present.
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        // Passes on both the exception and the error code. The third argument is
                        // always null here.
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        // Reached only by a Result subtype other than Loading, Success or Error.
                        // The exception ends the collecting coroutine.
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getAccountsResult().setValue(outcome);
                    return Unit.INSTANCE;
                }
            // Catches every kind other than 0, so kind 1 and kind 5 both write assetState.
            // Example: Success(null) with kind 1 sets assetState to OutcomeIdle.
            default:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        // The cast fails with ClassCastException if this flow's Success carries
                        // anything other than an Asset.
                        Asset data = (Asset) ((Success) state).getData();
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getAssetState().setValue(outcome);
                    return Unit.INSTANCE;
                }
        }
    }
}
