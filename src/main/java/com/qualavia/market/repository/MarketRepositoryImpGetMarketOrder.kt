/*
 * Emits Loading, then the raw getMarketOrder result as Success or the response's Error. Unlike
 * getBidsAsks, which calls the same endpoint, it does no sorting or percentage work.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal suspend fun MarketRepositoryImp.getMarketOrder(from: String, symbol: String, limit: String) =
    flow {
        emit(Loading)
        when (val response = marketApiHelper.getMarketOrder(from, symbol, limit)) {
            is Success -> emit(Success(response.data))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> {
                emit(Loading)
            }
        }
    }
