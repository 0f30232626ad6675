/*
 * Emits the active symbols whose base asset equals the given asset, filtered from the cached
 * overview when it is set or from a fetched overview otherwise.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetSymbolsByAsset(
    private val repository: ExchangeRepositoryImp,
    private val asset: String
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        val cachedSymbols = repository.exchangeOverview?.activeSymbols
        if (cachedSymbols != null) {
            // No matches give an empty list, not null; with base assets X, Y and X, the two X
            // symbols are kept in their original order.
            val filteredSymbols = cachedSymbols.filter { it.baseAsset == asset }
            collector.emit(app.state.Success(filteredSymbols))
            return
        }

        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                // Unlike the cached path, missing overview data here still emits, as
                // Success(null).
                val allSymbols = (result.data as? ExchangeOverview)?.activeSymbols
                val filteredSymbols = allSymbols?.filter { it.baseAsset == asset }
                collector.emit(app.state.Success(filteredSymbols))
            }
            is app.state.Error -> {
                collector.emit(app.state.Error(result.exception, result.errorCode))
            }
        }
    }
}
