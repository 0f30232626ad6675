/*
 * Turns each Result from a withdraw-related flow into an Outcome and writes it into one state
 * holder on WithdrawViewModel. kind 0 takes Portfolio data into portfolioState. kind 1 takes Asset
 * data into assetState. Every other value takes WithdrawalRialResponse data into withdrawSumState.
 * The mapping is the same in every branch: Loading becomes OutcomeLoading, Success with data
 * becomes OutcomeSuccess, Success with null data becomes OutcomeIdle, and Error becomes
 * OutcomeError. emit returns Unit at once without suspending.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw;

import com.qualavia.bcclient.model.WithdrawalRialResponse;
import com.qualavia.exchange.model.Asset;
import com.qualavia.exchange.model.Portfolio;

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
public final class WithdrawStateCollector implements FlowCollector {
    /**
     * The value chooses both the expected payload type and the state holder. It must match the
     * flow this instance collects, or the Success cast throws.
     */
    public final int kind;
    public final WithdrawViewModel viewModel;
    public final CoroutineScope scope;

    public WithdrawStateCollector(WithdrawViewModel viewModel, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        // Three branches share one mapping pattern. Only the cast type and the setter differ, so
        // edits must be kept in step across all of them.
        switch (this.kind) {
            case 0:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        Portfolio data = (Portfolio) ((Success) state).getData();
                        // Null data becomes OutcomeIdle, so an empty portfolio reply clears the
                        // screen back to idle rather than showing a success.
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        // Keeps the exception and the error code from the Error. The third
                        // OutcomeError argument is always passed as null.
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        // Thrown for any Result that is not Loading, Success or Error. It aborts
                        // the collection instead of leaving the state unchanged.
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getPortfolioState().setValue(outcome);
                    return Unit.INSTANCE;
                }
            // Asset results go to assetState. Example: Loading with kind 1 sets assetState to
            // OutcomeLoading.
            case 1:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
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
            // The catch-all for every kind except 0 and 1. Example: kind 2 receiving an Error with
            // code 400 stores OutcomeError with that exception and code 400 in withdrawSumState.
            default:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        WithdrawalRialResponse data = (WithdrawalRialResponse) ((Success) state).getData();
                        // A Success without a WithdrawalRialResponse leaves withdrawSumState at
                        // OutcomeIdle.
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getWithdrawSumState().setValue(outcome);
                    return Unit.INSTANCE;
                }
        }
    }
}
