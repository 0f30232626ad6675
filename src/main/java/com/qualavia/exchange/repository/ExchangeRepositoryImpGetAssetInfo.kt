/*
 * Looks up one asset's info by its asset code and emits the match wrapped in Success. It searches
 * the cached overview's assets when they are set, otherwise the assets of a freshly fetched
 * overview.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetAssetInfo(
    private val repository: ExchangeRepositoryImp,
    private val asset: String
) {

    suspend operator fun invoke(
        collector: FlowCollector<app.state.Result>
    ) {
        val cachedAssets = repository.exchangeOverview?.assets
        if (cachedAssets != null) {
            // No match emits Success(null) rather than an error; with duplicate codes the first
            // listed entry wins.
            val assetInfo = cachedAssets.firstOrNull { it.asset == asset }
            collector.emit(app.state.Success(assetInfo))
            return
        }

        // A Success without usable assets emits nothing.
        val result = repository.contentApiHelper.getExchangeOverview("milarex")
        when (result) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.assets?.let { assets ->
                    val assetInfo = assets.firstOrNull { it.asset == asset }
                    collector.emit(app.state.Success(assetInfo))
                }
            }
            is app.state.Error -> collector.emit(app.state.Error(result.exception, result.errorCode))
        }
    }
}
