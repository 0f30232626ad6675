package com.qualavia.collateral.repository;

import kotlinx.coroutines.T_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.j_2;

public abstract class CollateralRepositoryHelper {
    /**
     * $this must be a CollateralRepositoryImp or the cast throws ClassCastException; 1 and 10 are
     * passed fixed.
     */
    public static h_2 collateralItems(CollateralRepository $this, String resource, String sort) {
        return j_2.o(new N0_2(new CollateralRepositoryImp$collateralItems$1((CollateralRepositoryImp) $this, 1, 10, null, resource, null, sort, null)), T_2.c);
    }
}
