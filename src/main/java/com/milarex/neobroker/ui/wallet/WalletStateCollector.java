/*
 * Turns Result emissions from a flow into UI outcomes and pushes them into WalletViewModel. The
 * variant fixed at construction decides whether each emission is read as a portfolio summary or a
 * USDT price, and which view-model state receives it. Loading becomes OutcomeLoading, and Success
 * with data becomes OutcomeSuccess. Success with null data becomes OutcomeIdle, and Error becomes
 * OutcomeError.
 */
package com.milarex.neobroker.ui.wallet;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

import com.qualavia.market.model.USDTPrice;
import com.qualavia.portfolios.model.PortfolioSummery;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class WalletStateCollector implements FlowCollector {
    // 0 collects the portfolio summary, any other value the USDT price.
    public final int variant;
    public final WalletViewModel viewModel;
    public final CoroutineScope scope;

    public WalletStateCollector(WalletViewModel walletViewModel, CoroutineScope scope, int variant) {
        this.variant = variant;
        this.viewModel = walletViewModel;
        this.scope = scope;
    }

    /**
     * Never suspends: each branch updates the view model directly and returns Unit, so the
     * continuation is not used.
     */
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcomeError;
        Unit unit = Unit.INSTANCE;
        WalletViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                // Only Loading, Success and Error are handled; any other Result subtype reaches
                // the NoWhenBranchMatchedException below.
                if (((Result) obj) instanceof Loading) {
                    outcomeError = OutcomeLoading.INSTANCE;
                } else if (((Result) obj) instanceof Success) {
                    Object obj2 = ((Success) obj).getData();
                    PortfolioSummery portfolioSummery = (PortfolioSummery) obj2;
                    if (portfolioSummery != null) {
                        // Portfolio changes are requested before the success state is published,
                        // and only when the summary is non-null.
                        viewModel.getPortfolioChanges(portfolioSummery);
                        outcomeError = new OutcomeSuccess(portfolioSummery);
                    } else {
                        outcomeError = OutcomeIdle.INSTANCE;
                    }
                } else if (((Result) obj) instanceof Error) {
                    // The error's own code is not read here, so the summary outcome always carries
                    // 404, unlike the price branch below.
                    outcomeError = new OutcomeError(((Error) obj).getException(), 404, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Summary outcomes go to the market UI state, while price outcomes below go to the
                // general UI state.
                viewModel.setMarketUiState(outcomeError);
                return unit;

            default:
                if (((Result) obj) instanceof Loading) {
                    outcomeError = OutcomeLoading.INSTANCE;
                } else if (((Result) obj) instanceof Success) {
                    Object obj3 = ((Success) obj).getData();
                    USDTPrice usdtPrice = (USDTPrice) obj3;
                    outcomeError = usdtPrice != null ? new OutcomeSuccess(usdtPrice) : OutcomeIdle.INSTANCE;
                } else if (((Result) obj) instanceof Error) {
                    // The price branch passes through the error's own code, so callers can tell
                    // failure kinds apart.
                    int code = ((Error) obj).getErrorCode();
                    outcomeError = new OutcomeError(((Error) obj).getException(), code, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                viewModel.setUiState(outcomeError);
                return unit;
        }
    }
}
