/*
 * Flow collector whose variant field picks how each incoming Result is routed into MarketViewModel
 * state. Variant 0 updates promotionState through a retry loop and then overviewState; variants 1
 * and 2 pass the result unchanged to mergedState; variant 3 rebuilds Loading, Success or Error
 * into primaryResultState, and any other variant does the same into secondaryResultState. Results
 * of other types change nothing, and emit always returns Unit.
 */
package com.milarex.neobroker.ui.home;

import com.qualavia.exchange.model.Configs;
import com.qualavia.exchange.model.ExchangeOverview;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.c1_2;

import app.state.Error;
import app.state.Loading;
import app.state.Result;
import app.state.Success;

public final class ViewModelFlowCollector implements kotlinx.coroutines.flow.i_2 {

    /**
     * Fixed at construction; 0 to 3 select their own branch and any other value, negatives
     * included, falls to the default branch.
     */
    public final int variant;

    public final MarketViewModel viewModel;

    public ViewModelFlowCollector(MarketViewModel marketViewModel, int variant) {
        this.variant = variant;
        this.viewModel = marketViewModel;
    }

    /**
     * Every path returns Unit.INSTANCE, and the Result cast throws ClassCastException for any
     * other value type.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.d_2 continuation) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Result result = (Result) obj;
                boolean isLoading = result instanceof Loading;
                MarketViewModel marketViewModel = this.viewModel;
                if (isLoading) {
                    c1_2 state = marketViewModel.promotionState;
                    // Reads the current promotion value and repeats until state.j(value,
                    // Loading.INSTANCE) returns true; overviewState.k runs only after that, so
                    // promotionState is handled first.
                    while (true) {
                        Object value = state.getValue();
                        Result previous = (Result) value;
                        if (state.j(value, Loading.INSTANCE)) {
                            marketViewModel.overviewState.k(Loading.INSTANCE);
                            unit = Unit.INSTANCE;
                            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                            break;
                        }
                    }
                } else {
                    if (result instanceof Success) {
                        c1_2 state = marketViewModel.promotionState;
                        while (true) {
                            Object value = state.getValue();
                            Result previous = (Result) value;
                            // The promotion comes from the overview's configs; a null overview or
                            // null configs yields Success(null), e.g. data null gives configs null
                            // and then new Success(null).
                            ExchangeOverview exchangeOverview = (ExchangeOverview) ((Success) result).data;
                            Configs configs = exchangeOverview != null ? exchangeOverview.getConfigs() : null;
                            // A fresh Success is built on each pass, and the value read at the top
                            // of that pass is the one given to j.
                            if (state.j(value, new Success(configs != null ? configs.getPromotion() : null))) {
                                // overviewState receives a new Success around the same data, not
                                // the incoming object.
                                marketViewModel.overviewState.k(new Success(((Success) result).data));
                                unit = Unit.INSTANCE;
                                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                                break;
                            }
                        }
                    } else if (result instanceof Error) {
                        c1_2 state = marketViewModel.promotionState;
                        while (true) {
                            Object value = state.getValue();
                            Result previous = (Result) value;
                            Error error = (Error) result;
                            // Both targets get separate new Error objects built from the incoming
                            // exception and errorCode.
                            if (state.j(value, new Error(error.exception, error.errorCode, null, 4, null))) {
                                marketViewModel.overviewState.k(new Error(error.exception, error.errorCode, null, 4, null));
                                unit = Unit.INSTANCE;
                                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                                break;
                            }
                        }
                    } else {
                        // Result types other than Loading, Success and Error change neither
                        // promotionState nor overviewState.
                        unit = Unit.INSTANCE;
                    }
                }
                return unit;
            case 1:
                // Variants 1 and 2 behave the same: whatever its type, the Result reaches
                // mergedState.k as received, without the rebuilding done elsewhere.
                Result firstResult = (Result) obj;
                if (firstResult instanceof Success) {
                    this.viewModel.getClass();
                }
                this.viewModel.mergedState.k(firstResult);
                return Unit.INSTANCE;
            case 2:
                Result secondResult = (Result) obj;
                if (secondResult instanceof Success) {
                    this.viewModel.getClass();
                }
                this.viewModel.mergedState.k(secondResult);
                return Unit.INSTANCE;
            case 3:
                // Unlike variant 0 there is no retry loop and only one target; Loading is passed
                // as the shared Loading.INSTANCE.
                Result primaryResult = (Result) obj;
                if (primaryResult instanceof Loading) {
                    this.viewModel.primaryResultState.k(Loading.INSTANCE);
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (primaryResult instanceof Success) {
                    // Success and Error are rebuilt as new objects from the incoming data,
                    // exception and errorCode rather than forwarded.
                    this.viewModel.primaryResultState.k(new Success(((Success) primaryResult).data));
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (primaryResult instanceof Error) {
                    this.viewModel.primaryResultState.k(new Error(((Error) primaryResult).exception, ((Error) primaryResult).errorCode, null, 4, null));
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    // Other Result types reach no state.
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                // Mirrors variant 3 but writes to secondaryResultState, and also serves any
                // variant outside 0 to 3.
                Result secondaryResult = (Result) obj;
                if (secondaryResult instanceof Loading) {
                    this.viewModel.secondaryResultState.k(Loading.INSTANCE);
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (secondaryResult instanceof Success) {
                    this.viewModel.secondaryResultState.k(new Success(((Success) secondaryResult).data));
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (secondaryResult instanceof Error) {
                    this.viewModel.secondaryResultState.k(new Error(((Error) secondaryResult).exception, ((Error) secondaryResult).errorCode, null, 4, null));
                    unit = Unit.INSTANCE;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
