package com.milarex.neobroker.ui.trade.confirmation;

import com.qualavia.exchange.model.SymbolsItem;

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
 * Routes either order-submission or symbol-detail results into TradeConfirmationViewModel, chosen
 * by mode.
 */
public final class ConfirmationFlowCollector implements FlowCollector {
    // 0: order submission result, otherwise: symbol details
    public final int mode;
    public final TradeConfirmationViewModel viewModel;

    public ConfirmationFlowCollector(TradeConfirmationViewModel tradeConfirmationViewModel, int i) {
        this.mode = i;
        this.viewModel = tradeConfirmationViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome idle;
        switch (this.mode) {
            case 0:
                Result result = (Result) obj;
                MutableStateFlow orderState = this.viewModel.getResultFlow();
                if (result instanceof Loading) {
                    idle = OutcomeLoading.INSTANCE;
                } else if (result instanceof Success) {
                    // Void has no instances, so a Success here can only carry null and always ends
                    // as idle. Non-null data would throw ClassCastException.
                    Void data = (Void) ((Success) result).getData();
                    idle = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
                } else if (result instanceof Error) {
                    Error error = (Error) result;
                    idle = new OutcomeError(error.getException(), error.getErrorCode(), null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Order results go to resultFlow, symbol results to uiState.
                orderState.setValue(idle);
                return Unit.INSTANCE;
            // Any mode other than 0 is treated as a symbol-detail result.
            default:
                Result result2 = (Result) obj;
                if (result2 instanceof Loading) {
                    idle = OutcomeLoading.INSTANCE;
                } else if (result2 instanceof Success) {
                    SymbolsItem symbolsItem = (SymbolsItem) ((Success) result2).getData();
                    // A missing symbol maps to idle, not to an error.
                    idle = symbolsItem != null ? new OutcomeSuccess(symbolsItem) : OutcomeIdle.INSTANCE;
                } else if (result2 instanceof Error) {
                    Error error2 = (Error) result2;
                    idle = new OutcomeError(error2.getException(), error2.getErrorCode(), null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                this.viewModel.getUiState().setValue(idle);
                return Unit.INSTANCE;
        }
    }
}
