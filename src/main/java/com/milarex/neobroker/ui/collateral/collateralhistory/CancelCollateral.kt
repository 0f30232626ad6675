/*
 * Cancels one collateral item and sends each result the repository emits to
 * CollateralStateCollector on branch 0.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Cancels the collateral item with this id.
 */
fun CollateralHistoryViewModel.cancelCollateral(
    id: Long,
    xAccessToken: String,
) {
    // Collection stops when viewModelScope is cancelled, which happens when the view model is
    // cleared.
    viewModelScope.launch {
        collateralRepository
            .cancelCollateralItem(id, xAccessToken)
            .collect(
                CollateralStateCollector(viewModel = this@cancelCollateral, scope = this, branch = 0)
            )
    }
}
