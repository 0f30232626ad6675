/*
 * Emits the active symbols list, taken from the repository's cached overview when it is set,
 * otherwise fetched through the content API helper with its Loading, Success or Error state
 * relayed.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetAllSymbols(
    private val repository: ExchangeRepositoryImp
) {

    suspend operator fun invoke(collector: FlowCollector<app.state.Result>) {
        val cachedSymbols = repository.exchangeOverview?.activeSymbols
        if (cachedSymbols != null) {
            collector.emit(app.state.Success(cachedSymbols))
            return
        }

        // The fetched overview is not stored in the cache here; a Success without an
        // ExchangeOverview or without activeSymbols emits nothing.
        when (val result = repository.contentApiHelper.getExchangeOverview("milarex")) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.activeSymbols?.let { symbols ->
                    collector.emit(app.state.Success(symbols))
                }
            }
            is app.state.Error -> {
                collector.emit(app.state.Error(result.exception, result.errorCode))
            }
        }
    }
}
