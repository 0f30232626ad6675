/*
 * Returns the exchange overview flow by passing the call straight to the given repository's
 * getExchangeOverview, with no logic of its own.
 */
package com.qualavia.exchange.repository;

import app.state.Result;
import kotlinx.coroutines.flow.Flow;

public abstract class ExchangeOverviewFlowKt {
    public static Flow<Result> getExchangeOverview(ExchangeRepository exchangeRepositoryImp) {
        // The overview from "milarex", cached by ExchangeRepositoryImp.
        return exchangeRepositoryImp.getExchangeOverview();
    }
}
