/*
 * Emits Loading, then the trade list sorted by MarketTradeTimeComparator as a new mutable list, or
 * the response's Error. Data that is not a list gives Success(null).
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal suspend fun MarketRepositoryImp.getMarketTrade(from: String, symbol: String, limit: String) =
    flow {
        emit(Loading)
        when (val response = marketApiHelper.getMarketTrade(from, symbol, limit)) {
            is Success -> emit(Success((response.data as? List<*>)?.sortedWith(MarketTradeTimeComparator())?.toMutableList()))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }
