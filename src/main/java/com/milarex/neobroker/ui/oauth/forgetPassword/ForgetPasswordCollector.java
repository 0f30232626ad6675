/*
 * Maps each emitted Result of an ImportantLoginResponse into an Outcome on
 * ForgetPasswordViewModel's uiState. Loading becomes OutcomeLoading, Success with a response
 * becomes OutcomeSuccess, Success with null data becomes OutcomeIdle, and Error becomes
 * OutcomeError with the exception and error code. emit returns Unit.INSTANCE without suspending,
 * so each element is applied before the next is collected.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword;

import com.qualavia.auth.model.ImportantLoginResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

/**
 * Every kind maps an ImportantLoginResponse result the same way and writes to the same uiState.
 * Whichever of the collected flows emits last decides the state.
 */
public final class ForgetPasswordCollector implements FlowCollector {
    // Selects which of the collected flows this instance handles
    public final int kind;
    /**
     * View model whose uiState receives each outcome.
     */
    public final ForgetPasswordViewModel owner;

    /**
     * Kind 0 takes the first branch of emit, and any other value takes the default branch.
     */
    public ForgetPasswordCollector(ForgetPasswordViewModel forgetPasswordViewModel, int i) {
        this.kind = i;
        this.owner = forgetPasswordViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome;
        Outcome outcome2;
        switch (this.kind) {
            case 0:
                Result oneOf = (Result) obj;
                // uiState is fetched on each emission rather than cached in a field.
                MutableStateFlow mutableStateFlow = this.owner.getUiState();
                if (oneOf instanceof Loading) {
                    outcome2 = OutcomeLoading.INSTANCE;
                } else if (oneOf instanceof Success) {
                    ImportantLoginResponse importantLoginResponse = (ImportantLoginResponse) ((Success) oneOf).getData();
                    // A null response is reported as Idle, so an OutcomeSuccess here always
                    // carries a non-null ImportantLoginResponse.
                    if (importantLoginResponse != null) {
                        outcome2 = new OutcomeSuccess(importantLoginResponse);
                    } else {
                        outcome2 = OutcomeIdle.INSTANCE;
                    }
                } else {
                    // Any Result subtype other than Loading, Success or Error stops collection
                    // with NoWhenBranchMatchedException.
                    if (!(oneOf instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error = (Error) oneOf;
                    outcome2 = new OutcomeError(error.getException(), error.getErrorCode(), null);
                }
                // Replaces whatever outcome the state held before.
                mutableStateFlow.setValue(outcome2);
                return Unit.INSTANCE;
            // Kind values other than 0, such as 1 or 5, all run this branch.
            default:
                Result oneOf2 = (Result) obj;
                MutableStateFlow mutableStateFlow2 = this.owner.getUiState();
                if (oneOf2 instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (oneOf2 instanceof Success) {
                    ImportantLoginResponse importantLoginResponse2 = (ImportantLoginResponse) ((Success) oneOf2).getData();
                    // Same null rule as the first branch: no payload means Idle.
                    if (importantLoginResponse2 != null) {
                        outcome = new OutcomeSuccess(importantLoginResponse2);
                    } else {
                        outcome = OutcomeIdle.INSTANCE;
                    }
                } else {
                    if (!(oneOf2 instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error2 = (Error) oneOf2;
                    outcome = new OutcomeError(error2.getException(), error2.getErrorCode(), null);
                }
                // Writes the same uiState as the first branch.
                mutableStateFlow2.setValue(outcome);
                return Unit.INSTANCE;
        }
    }
}
