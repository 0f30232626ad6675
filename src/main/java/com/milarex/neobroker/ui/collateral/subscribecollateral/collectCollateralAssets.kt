package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectCollateralAssets() {
    viewModelScope.launch {
        val assets = exchangeRepository.getAssets()
        val collateralAsset = collateralRepository.getCollateralAssets()
        // combine emits only after both flows have emitted once, then again whenever either
        // changes. The pair holds the exchange-assets result first and the collateral-assets
        // result second, as CollateralAssetCollector reads them.
        kotlinx.coroutines.flow.combine(assets, collateralAsset) { asset, collateral ->
            Pair(asset, collateral)
        }.collect(CollateralAssetCollector(this@collectCollateralAssets, 0))
    }
}
