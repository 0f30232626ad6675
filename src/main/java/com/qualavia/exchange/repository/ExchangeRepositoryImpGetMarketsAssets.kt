/*
 * Emits the asset entries behind each translated market, matching a market's marketType against
 * asset codes. The markets and assets come from the cached overview when its markets are present,
 * otherwise from a fetched overview, whose Loading or Error state is passed through.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetMarketsAssets(
    private val repository: ExchangeRepositoryImp
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        val cachedMarkets = repository.exchangeOverview?.configs?.translatedMarkets
        if (cachedMarkets != null) {
            // Order follows the markets list, and markets with no matching asset are dropped, so
            // markets A, B and C where only A and C match yield two assets.
            val assets = cachedMarkets.mapNotNull { market ->
                repository.exchangeOverview?.assets?.firstOrNull { asset ->
                    asset.asset == market.marketType
                }
            }
            collector.emit(app.state.Success(assets))
            return
        }

        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.configs?.translatedMarkets?.let { markets ->
                    val assets = markets.mapNotNull { market ->
                        (result.data as? ExchangeOverview)?.assets?.firstOrNull { asset ->
                            asset.asset == market.marketType
                        }
                    }
                    collector.emit(app.state.Success(assets))
                }
            }
            is app.state.Error -> {
                collector.emit(app.state.Error(result.exception, result.errorCode))
            }
        }
    }
}
