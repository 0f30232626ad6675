/*
 * Maps each cancel-request Result to an Outcome and writes it to the view model's state. Loading
 * and Error translate directly, with Error keeping its exception and code. Success publishes the
 * order id given at construction, not response data, and any other Result subtype throws.
 */
package com.milarex.neobroker.ui.trade.cancelOrder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

public final class CancelOrderFlowCollector implements FlowCollector {
    public final CancelOrderViewModel viewModel;
    public final long orderId;

    public CancelOrderFlowCollector(CancelOrderViewModel cancelOrderViewModel, long j) {
        this.viewModel = cancelOrderViewModel;
        this.orderId = j;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome success;
        Result result = (Result) obj;
        if (result instanceof Loading) {
            success = OutcomeLoading.INSTANCE;
        } else if (result instanceof Success) {
            // The Success payload is ignored, so with orderId 42 the state becomes OutcomeSuccess
            // holding 42L, whatever the response contained.
            success = new OutcomeSuccess(Long.valueOf(this.orderId));
        } else if (result instanceof Error) {
            Error error = (Error) result;
            success = new OutcomeError(error.getException(), error.getErrorCode(), null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // One write per emission replaces the previous outcome.
        this.viewModel.getState().setValue(success);
        return Unit.INSTANCE;
    }
}
