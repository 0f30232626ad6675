/*
 * Turns each verification Result from a flow into an Outcome and stores it on
 * WithdrawVerifyViewModel. Each instance updates one of two state holders for the withdraw
 * verification step. Both branches map states the same way and return Unit without suspending.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw;

import com.qualavia.auth.model.ImportantLoginResponse;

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
public final class VerifyWithdrawStateCollector implements FlowCollector {
    /**
     * Read on each emit. 0 is the only value that selects the first branch.
     */
    public final int kind;
    public final WithdrawVerifyViewModel viewModel;
    public final CoroutineScope scope;

    /**
     * kind 0 writes verificationState and any other value writes verifiedState. Both flows
     * must emit ImportantLoginResponse data or the Success cast fails.
     */
    public VerifyWithdrawStateCollector(WithdrawVerifyViewModel viewModel, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    // Loading maps to the shared OutcomeLoading instance, so repeated Loading
                    // emissions set the same object.
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        ImportantLoginResponse data = (ImportantLoginResponse) ((Success) state).getData();
                        // Success with null data is reported as OutcomeIdle, so the screen cannot
                        // tell it apart from a state that was never started.
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        // The exception and the error code are forwarded. The trailing argument is
                        // always null.
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        // Any other Result subtype throws here and stops the collecting coroutine.
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getVerificationState().setValue(outcome);
                    return Unit.INSTANCE;
                }
            // Every kind except 0 lands here. Example: kind 1 receiving Success carrying a
            // response sets verifiedState to OutcomeSuccess with that response.
            default:
                {
                    Result state = (Result) result;
                    Outcome outcome;
                    if (state instanceof Loading) {
                        outcome = OutcomeLoading.INSTANCE;
                    } else if (state instanceof Success) {
                        ImportantLoginResponse data = (ImportantLoginResponse) ((Success) state).getData();
                        outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                    } else if (state instanceof Error) {
                        Error error = (Error) state;
                        outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Only this branch updates verifiedState. verificationState is left untouched.
                    viewModel.getVerifiedState().setValue(outcome);
                    return Unit.INSTANCE;
                }
        }
    }
}
