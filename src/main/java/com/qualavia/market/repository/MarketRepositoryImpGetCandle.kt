/*
 * Wraps one getCandle call in a flow that emits Loading, then Success with the raw data or the
 * response's Error. The optional start and end times pass through unchanged, possibly null.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun MarketRepositoryImp.getCandleFlowBlock(
    from: String,
    starttime: String?,
    endtime: String?,
    interval: String,
    symbol: String,
    limit: String
) = flow {
    emit(Loading)
    when (val response =
        marketApiHelper.getCandle(from, starttime, endtime, interval, symbol, limit)) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
