package com.qualavia.collateral.repository;

/**
 * Only CollateralRepositoryImp works with collateralItems, which casts to it.
 */
public interface CollateralRepository {
}
