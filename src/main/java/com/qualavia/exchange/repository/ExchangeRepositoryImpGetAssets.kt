/*
 * Emits the full asset list after first signalling Loading, serving the cached overview's assets
 * or else fetching the overview and relaying its state.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetAssets(
    private val repository: ExchangeRepositoryImp
) {

    suspend operator fun invoke(
        collector: FlowCollector<app.state.Result>
    ) {
        // Loading goes out even on a cache hit, so collectors see Loading before any Success or
        // Error.
        collector.emit(app.state.Loading)

        // Use cached assets if available
        val cachedAssets = repository.exchangeOverview?.assets
        if (cachedAssets != null) {
            collector.emit(app.state.Success(cachedAssets))
            return
        }

        val result = repository.contentApiHelper.getExchangeOverview("milarex")
        // A Loading result here yields a second Loading emission in a row.
        when (result) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> (result.data as? ExchangeOverview)?.assets?.let { assets ->
                collector.emit(app.state.Success(assets))
            }
            is app.state.Error -> collector.emit(app.state.Error(result.exception, result.errorCode))
        }
    }
}
