package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.collateral.repository.CollateralRepositoryImp
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels the collateral item with this id. Throws ClassCastException unless collateralRepository
 * is a CollateralRepositoryImp.
 */
private suspend fun CollateralHistoryViewModel.cancelCollateral(
    scope: CoroutineScope,
    id: Long,
    xAccessToken: String?,
) {
    (collateralRepository as CollateralRepositoryImp)
        .cancelCollateralItem(id, xAccessToken)
        .collect(
            CollateralStateCollector(viewModel = this, scope = scope, branch = 0)
        )
}
