package com.qualavia.collateral.repository;

import app.state.Result;
import kotlinx.coroutines.flow.Flow;

public abstract class CollateralRepositoryHelper {
    /**
     * The first page of ten items; 1 and 10 are passed fixed.
     */
    public static Flow<Result> collateralItems(CollateralRepository $this, String resource, String sort) {
        return $this.collateralItems(1, 10, null, resource, null, sort);
    }
}
