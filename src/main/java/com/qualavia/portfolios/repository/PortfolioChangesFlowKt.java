package com.qualavia.portfolios.repository;

import kotlinx.coroutines.T_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.j_2;

public abstract class PortfolioChangesFlowKt {
    public static h_2 getPortfolioChanges(PortfoliosRepository portfoliosRepositoryImp) {
        // Requires a PortfoliosRepositoryImp; other implementations fail the cast. Both trailing
        // arguments are always null.
        return j_2.o(new N0_2(new PortfoliosRepositoryImp$getPortfolioChanges$1((PortfoliosRepositoryImp) portfoliosRepositoryImp, null, null)), T_2.c);
    }
}
