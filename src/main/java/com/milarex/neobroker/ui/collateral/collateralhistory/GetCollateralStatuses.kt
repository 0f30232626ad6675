package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Results go to branch 1. Each call launches its own collection in viewModelScope.
 */
fun CollateralHistoryViewModel.getCollateralStatuses() {
    viewModelScope.launch {
        collateralRepository
            .getCollateralStatuses()
            .collect(
                CollateralAssetsCollector(viewModel = this@getCollateralStatuses, branch = 1)
            )
    }
}
