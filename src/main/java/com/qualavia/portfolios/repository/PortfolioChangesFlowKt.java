package com.qualavia.portfolios.repository;

import app.state.Result;
import kotlinx.coroutines.flow.Flow;

public abstract class PortfolioChangesFlowKt {
    public static Flow<Result> getPortfolioChanges(PortfoliosRepository portfoliosRepositoryImp) {
        // The changes of every symbol: the symbol argument is null.
        return portfoliosRepositoryImp.getPortfolioChanges(null);
    }
}
