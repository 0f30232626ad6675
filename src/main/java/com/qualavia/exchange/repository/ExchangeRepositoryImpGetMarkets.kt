/*
 * Emits the translated markets from the overview's configs, served from the cached overview when
 * it holds them, otherwise from a fetched overview whose Loading, Success or Error state is
 * relayed.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetMarkets(
    private val repository: ExchangeRepositoryImp
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        // If the cache exists but configs or translatedMarkets is null, this falls through to a
        // new fetch.
        val cachedMarkets = repository.exchangeOverview?.configs?.translatedMarkets
        if (cachedMarkets != null) {
            collector.emit(app.state.Success(cachedMarkets))
            return
        }

        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.configs?.translatedMarkets?.let { markets ->
                    collector.emit(app.state.Success(markets))
                }
            }
            is app.state.Error -> {
                collector.emit(app.state.Error(result.exception, result.errorCode))
            }
        }
    }
}
