/*
 * Supplies the whole exchange overview, emitting Loading first. A cached overview is emitted
 * without fetching; otherwise the overview is fetched from the given source, each active symbol is
 * linked to its base and quote asset entries, and the result is stored in
 * repository.exchangeOverview before being emitted.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetExchangeOverview(
    private val repository: ExchangeRepositoryImp,
    private val from: String
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        collector.emit(app.state.Loading)

        val cachedOverview = repository.exchangeOverview
        if (cachedOverview != null) {
            collector.emit(app.state.Success(cachedOverview))
            return
        }

        when (val result = repository.contentApiHelper.getExchangeOverview(from)) {
            is app.state.Success -> {
                // A payload that is not an ExchangeOverview becomes null, which is still stored
                // and emitted as Success(null).
                val exchangeOverview = result.data as? ExchangeOverview
                exchangeOverview?.activeSymbols?.let { symbols ->
                    val assets = exchangeOverview.assets
                    // Link each symbol to its base and quote asset entries
                    symbols.forEach { symbolItem ->
                        symbolItem.baseAssetItem = assets?.firstOrNull { it.asset == symbolItem.baseAsset }
                        // Links are set in place before caching, so cached symbols carry them; an
                        // unmatched code leaves the link null.
                        symbolItem.quoteAssetItem = assets?.firstOrNull { it.asset == symbolItem.quoteAsset }
                    }
                }
                repository.exchangeOverview = exchangeOverview
                collector.emit(app.state.Success(exchangeOverview))
            }
            is app.state.Error -> collector.emit(app.state.Error(result.exception, result.errorCode))
            is app.state.Loading -> collector.emit(app.state.Loading)
        }
    }
}
