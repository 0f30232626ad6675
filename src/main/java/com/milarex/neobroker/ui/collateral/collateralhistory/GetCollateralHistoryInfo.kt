/*
 * Loads collateral items for a provider and an optional status alongside exchange assets, then
 * pairs the latest value of each flow and sends every pair to CollateralAssetsCollector on branch
 * 0.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.collateral.repository.CollateralRepositoryHelper
import com.qualavia.exchange.repository.ExchangeRepositoryImp
import kotlinx.coroutines.flow.combine

private suspend fun CollateralHistoryViewModel.getCollateralHistoryInfo(provider: String, status: String?) {
    val exchangeAssets = (exchangeRepository as ExchangeRepositoryImp).getAssets()
    val collateralItems = CollateralRepositoryHelper.collateralItems(collateralRepository, status, provider)
    // combine emits nothing until both flows have produced a value, then emits again whenever
    // either flow emits.
    collateralItems.combine(exchangeAssets) { collateralItemsResponse, assetsResponse ->
        collateralItemsResponse to assetsResponse
    }.collect(
        CollateralAssetsCollector(viewModel = this, branch = 0)
    )
}
