/*
 * Emits Loading, then only the entry for symbol from the returned map, so a missing key or non-map
 * data gives Success(null). Errors pass through.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun MarketRepositoryImp.getSymbolRollingPriceFlowBlock(from: String, symbol: String) =
    flow {
        emit(Loading)
        when (val response = marketApiHelper.getMarketRollingPrices(from, symbol)) {
            is Success -> emit(Success((response.data as? Map<*, *>)?.get(symbol)))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }
