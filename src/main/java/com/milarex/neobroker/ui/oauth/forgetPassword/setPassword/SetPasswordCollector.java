/*
 * Maps emitted Results into Outcome values on SetPasswordViewModel's uiState, ignoring any success
 * payload. Loading becomes OutcomeLoading, every Success becomes OutcomeSuccess(TRUE), and Error
 * becomes OutcomeError built from the error's exception and errorCode fields. The kind chosen at
 * construction selects the branch, but both branches yield the same outcomes.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.c1_2;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

public final class SetPasswordCollector implements FlowCollector {
    // Selects which of the collected flows this instance handles
    public final int kind;
    public final SetPasswordViewModel owner;

    /**
     * Kind 0 takes the first branch and any other value takes the default branch.
     */
    public SetPasswordCollector(SetPasswordViewModel setPasswordViewModel, int i) {
        this.kind = i;
        this.owner = setPasswordViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome;
        Outcome outcome2;
        switch (this.kind) {
            case 0:
                Result result = (Result) obj;
                // uiState is read directly as a field of the owner, not through a getter.
                c1_2 mutableStateFlow = this.owner.uiState;
                if (result instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (result instanceof Success) {
                    // The payload is cast to Void, and both arms give OutcomeSuccess(TRUE), so a
                    // null and a non-null payload are reported alike.
                    outcome = ((Void) ((Success) result).data) != null ? new OutcomeSuccess(Boolean.TRUE) : new OutcomeSuccess(Boolean.TRUE);
                } else {
                    // Unknown Result subtypes stop collection with NoWhenBranchMatchedException.
                    if (!(result instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error = (Error) result;
                    outcome = new OutcomeError(error.exception, error.errorCode, null, 4, null);
                }
                mutableStateFlow.k(outcome);
                return Unit.INSTANCE;
            default:
                Result result2 = (Result) obj;
                c1_2 mutableStateFlow2 = this.owner.uiState;
                if (result2 instanceof Loading) {
                    outcome2 = OutcomeLoading.INSTANCE;
                } else if (result2 instanceof Success) {
                    // This branch does not read the payload at all; any Success reports TRUE.
                    outcome2 = new OutcomeSuccess(Boolean.TRUE);
                } else {
                    if (!(result2 instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error2 = (Error) result2;
                    outcome2 = new OutcomeError(error2.exception, error2.errorCode, null, 4, null);
                }
                // The outcome goes to the same uiState as the first branch.
                mutableStateFlow2.k(outcome2);
                return Unit.INSTANCE;
        }
    }
}
