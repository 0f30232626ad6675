/*
 * Launches a viewModelScope coroutine that collects the collateral balance flow for one asset and
 * IRR amount into a CollateralStateCollector.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectCollateralBalance(asset: String, amountIRR: Long) {
    viewModelScope.launch {
        // The amount goes first and the asset second here, the reverse of this function's
        // parameter order.
        collateralRepository.collateralBalance(amountIRR, asset)
            .collect(CollateralStateCollector(this@collectCollateralBalance, this, 2))
    }
}
