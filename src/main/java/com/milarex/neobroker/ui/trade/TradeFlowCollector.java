/*
 * Turns trade-screen stream emissions into Outcome values on the view model, with the behavior
 * chosen by mode: depth snapshot Results go to depthState, while ticker snapshot Results and live
 * ticker maps go to rollingPriceState. The snapshot modes map Loading, Success and Error one to
 * one onto OutcomeLoading, OutcomeSuccess and OutcomeError, and throw on any other Result subtype.
 * A successful snapshot also calls the view model's subscribe methods for this symbol, so live
 * updates can follow. Each emission is handled on its own, and the collector keeps nothing between
 * calls beyond its three final fields.
 */
package com.milarex.neobroker.ui.trade;

import com.qualavia.exchange.model.RollingPrice;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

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

public final class TradeFlowCollector implements FlowCollector {
    // 0: depth snapshot, 1: ticker snapshot, 2: live ticker updates
    public final int mode;
    public final TradeViewModel viewModel;
    public final String symbol;

    /**
     * Takes the mode as given. The view model comes first here, while the two-argument constructor
     * takes the symbol first and fixes mode 2.
     */
    public TradeFlowCollector(TradeViewModel tradeViewModel, String str, int i) {
        this.mode = i;
        this.viewModel = tradeViewModel;
        this.symbol = str;
    }

    public TradeFlowCollector(String str, TradeViewModel tradeViewModel) {
        this.mode = 2;
        this.symbol = str;
        this.viewModel = tradeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any mode other than 0 or 1 falls to the live-update branch, so a mode of 5 acts like 2.
        switch (this.mode) {
            case 0:
                String str = this.symbol;
                Result result = (Result) obj;
                Outcome outcome;
                // Every Success starts the depth and ticker subscriptions again,
                // before the snapshot is published. Repeated Success emissions repeat this.
                if (result instanceof Success) {
                    this.viewModel.subscribeDepth(str);
                    this.viewModel.subscribeTicker(str);
                    // The Success data is cast to a Pair and each half to ArrayList, so data of
                    // another type throws ClassCastException.
                    Pair data = (Pair) ((Success) result).getData();
                    Pair pair;
                    if (data != null) {
                        // With 8 entries on one side, takeLast keeps indices 3 to 7, and a side
                        // with 3 entries is kept whole.
                        ArrayList firstList = (ArrayList) data.getFirst();
                        ArrayList secondList = (ArrayList) data.getSecond();
                        // only the five most recent entries of each side are shown
                        pair = new Pair(CollectionsKt.takeLast(firstList, 5),
                                CollectionsKt.takeLast(secondList, 5));
                    } else {
                        // Null data still publishes a success with two empty lists, unlike the
                        // ticker branch, which publishes idle.
                        pair = new Pair(CollectionsKt.emptyList(),
                                CollectionsKt.emptyList());
                    }
                    outcome = new OutcomeSuccess(pair);
                } else if (result instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (result instanceof Error) {
                    Error error = (Error) result;
                    outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                } else {
                    // The exception leaves emit and reaches the collecting coroutine.
                    throw new NoWhenBranchMatchedException();
                }
                this.viewModel.getDepthState().setValue(outcome);
                return Unit.INSTANCE;
            case 1:
                String str2 = this.symbol;
                Result result2 = (Result) obj;
                if (result2 instanceof Loading) {
                    this.viewModel.getRollingPriceState().setValue(OutcomeLoading.INSTANCE);
                } else if (result2 instanceof Success) {
                    // Only a ticker Success starts the ticker subscription. Loading and
                    // Error do not.
                    this.viewModel.subscribeTicker(str2);
                    RollingPrice rollingPrice = (RollingPrice) ((Success) result2).getData();
                    Outcome success = rollingPrice != null ? new OutcomeSuccess(rollingPrice) : OutcomeIdle.INSTANCE;
                    this.viewModel.getRollingPriceState().setValue(success);
                } else if (result2 instanceof Error) {
                    Error error2 = (Error) result2;
                    this.viewModel.getRollingPriceState().setValue(new OutcomeError(error2.getException(), error2.getErrorCode(), null));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                // The emission must be a Map, and its entry for this symbol, if present, must be a
                // RollingPrice, or the casts throw ClassCastException.
                RollingPrice rollingPrice2 = (RollingPrice) ((Map) obj).get(this.symbol);
                // A map without this symbol leaves rollingPriceState as it was. It does not publish
                // loading or idle.
                if (rollingPrice2 != null) {
                    this.viewModel.getRollingPriceState().setValue(new OutcomeSuccess(rollingPrice2));
                }
                return Unit.INSTANCE;
        }
    }
}
