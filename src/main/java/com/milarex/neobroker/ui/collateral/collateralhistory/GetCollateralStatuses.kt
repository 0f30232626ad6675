package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.collateral.repository.CollateralRepositoryImp

/**
 * Throws ClassCastException unless collateralRepository is a CollateralRepositoryImp. Results go
 * to branch 1.
 */
private suspend fun CollateralHistoryViewModel.getCollateralStatuses() {
    (collateralRepository as CollateralRepositoryImp)
        .getCollateralStatuses()
        .collect(
            CollateralAssetsCollector(viewModel = this, branch = 1)
        )
}
