package com.qualavia.exchange.repository;

import kotlinx.coroutines.T_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.j_2;

public abstract class ExchangeOverviewFlowKt {
    public static h_2 getExchangeOverview(ExchangeRepository exchangeRepositoryImp) {
        // The cast requires an ExchangeRepositoryImp; any other ExchangeRepository implementation
        // fails with ClassCastException.
        return j_2.o(new N0_2(new ExchangeRepositoryImp$getExchangeOverview$1((ExchangeRepositoryImp) exchangeRepositoryImp, "milarex", null)), T_2.c);
    }
}
