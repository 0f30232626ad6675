/*
 * Emits active symbols, either all of them or only those quoted in the given market, drawing on
 * the cached overview or on a fetched one whose Loading or Error state is relayed.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetSymbolsByMarket(
    private val repository: ExchangeRepositoryImp,
    private val market: String?
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        val cachedSymbols = repository.exchangeOverview?.activeSymbols
        if (cachedSymbols != null) {
            // A null market means no filter; otherwise the market is compared with each symbol's
            // quoteAsset, so market Q over quote assets Q, R and Q keeps two symbols.
            when (market) {
                null -> collector.emit(app.state.Success(cachedSymbols))
                else -> collector.emit(app.state.Success(cachedSymbols.filter { it.quoteAsset == market }))
            }
            return
        }

        // A Success lacking activeSymbols emits nothing.
        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.activeSymbols?.let { symbols ->
                    when (market) {
                        null -> collector.emit(app.state.Success(symbols))
                        else -> collector.emit(app.state.Success(symbols.filter { it.quoteAsset == market }))
                    }
                }
            }
            is app.state.Error -> collector.emit(app.state.Error(result.exception, result.errorCode))
        }
    }
}
