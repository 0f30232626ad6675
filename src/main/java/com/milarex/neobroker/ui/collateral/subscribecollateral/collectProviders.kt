package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectProviders() {
    // Unlike the other collectors, this one uses CollateralAssetCollector. Each call launches its
    // own collection in viewModelScope.
    viewModelScope.launch {
        collateralRepository.collateralProviders()
            .collect(CollateralAssetCollector(this@collectProviders, 1))
    }
}
