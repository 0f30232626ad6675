/*
 * Emits Loading, then the rolling price from getRollingPrice for the given source, or the
 * response's Error. Symbol and market are passed through even when null.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun MarketRepositoryImp.getRollingPriceFlowBlock(from: String, symbol: String?, market: String?) =
    flow {
        emit(Loading)
        when (val response =
            marketApiHelper.getRollingPrice(from, symbol, market)) {
            is Success -> emit(Success(response.data))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }
