/*
 * Turns each emitted Result into an Outcome and stores it in one of two state holders of
 * HomeUserWalletViewModel, with kind, fixed at construction, picking the target. Kind 0 reads a
 * Portfolio payload and writes getPortfolioState; every other kind reads a PortfolioSummery
 * payload and writes getPortfolioSummeryState. Both branches map the same way: Loading becomes
 * OutcomeLoading, Success with data becomes OutcomeSuccess, Success with null data becomes
 * OutcomeIdle, and Error becomes OutcomeError carrying the exception and error code.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet;

import com.qualavia.exchange.model.Portfolio;
import com.qualavia.portfolios.model.PortfolioSummery;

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

public final class WalletPortfolioCollector implements FlowCollector {
    // 0 collects the portfolio, any other value the portfolio summary
    public final int kind;
    /**
     * View model whose state holders receive every outcome this collector produces.
     */
    public final HomeUserWalletViewModel holder;
    public final CoroutineScope state;

    /**
     * The argument order (view model, scope, kind) differs from the field order, so callers must
     * pass the kind last.
     */
    public WalletPortfolioCollector(HomeUserWalletViewModel homeUserWalletViewModel, CoroutineScope state, int i) {
        this.kind = i;
        this.holder = homeUserWalletViewModel;
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome2;
        Outcome outcome;
        switch (this.kind) {
            case 0:
                Result oneOf = (Result) obj;
                HomeUserWalletViewModel homeUserWalletViewModel = this.holder;
                if (oneOf instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (oneOf instanceof Success) {
                    Portfolio portfolio = (Portfolio) ((Success) oneOf).getData();
                    // A Success with null data maps to Idle rather than Success(null), so an
                    // OutcomeSuccess in portfolioState always holds a non-null Portfolio.
                    if (portfolio != null) {
                        outcome = new OutcomeSuccess(portfolio);
                    } else {
                        outcome = OutcomeIdle.INSTANCE;
                    }
                } else {
                    // Only Loading, Success and Error are handled; any other Result subtype aborts
                    // collection with NoWhenBranchMatchedException.
                    if (!(oneOf instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error = (Error) oneOf;
                    outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                }
                // Each emission replaces the previous value, so the latest upstream result is what
                // the UI sees.
                homeUserWalletViewModel.getPortfolioState().setValue(outcome);
                return Unit.INSTANCE;
            // Every kind other than 0, for example 1 or -1, lands here.
            default:
                Result oneOf2 = (Result) obj;
                HomeUserWalletViewModel homeUserWalletViewModel2 = this.holder;
                if (oneOf2 instanceof Loading) {
                    outcome2 = OutcomeLoading.INSTANCE;
                } else if (oneOf2 instanceof Success) {
                    PortfolioSummery portfolioSummery = (PortfolioSummery) ((Success) oneOf2).getData();
                    // Same null rule as the portfolio branch: missing summary data shows as Idle.
                    if (portfolioSummery != null) {
                        outcome2 = new OutcomeSuccess(portfolioSummery);
                    } else {
                        outcome2 = OutcomeIdle.INSTANCE;
                    }
                } else {
                    if (!(oneOf2 instanceof Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Error error2 = (Error) oneOf2;
                    outcome2 = new OutcomeError(error2.getException(), error2.getErrorCode(), null);
                }
                // Writes the summary holder, leaving portfolioState untouched.
                homeUserWalletViewModel2.getPortfolioSummeryState().setValue(outcome2);
                return Unit.INSTANCE;
        }
    }
}
