/*
 * Finds one active symbol by its symbol string and emits the match as Success. It searches the
 * cached overview's active symbols when they are set, otherwise those of a fetched overview.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetSymbolInfo(
    private val repository: ExchangeRepositoryImp,
    private val symbol: String
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        val cachedSymbols = repository.exchangeOverview?.activeSymbols
        if (cachedSymbols != null) {
            // An unknown symbol emits Success(null); duplicate symbols resolve to the first in
            // list order.
            val symbolItem = cachedSymbols.firstOrNull { it.symbol == symbol }
            collector.emit(app.state.Success(symbolItem))
            return
        }

        // Loading and Error are relayed; a Success lacking activeSymbols emits nothing.
        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.activeSymbols?.let { symbols ->
                    val symbolItem = symbols.firstOrNull { it.symbol == symbol }
                    collector.emit(app.state.Success(symbolItem))
                }
            }
            is app.state.Error -> {
                collector.emit(app.state.Error(result.exception, result.errorCode))
            }
        }
    }
}
