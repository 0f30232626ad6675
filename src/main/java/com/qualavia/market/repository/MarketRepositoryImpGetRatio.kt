/*
 * Emits Loading, then the ratios for a market from getRatio. The market "USDTUSDT" never reaches
 * the network: it gets a one-entry map with ratio 1.0, and return@flow ends the flow there.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.exchange.model.Ratio
import kotlinx.coroutines.flow.flow

internal fun MarketRepositoryImp.getRatioFlowBlock(market: String, coin: String) = flow {
    emit(Loading)
    if (market == "USDTUSDT") {
        val ratios = linkedMapOf<String, Ratio>()
        ratios["USDTUSDT"] = Ratio("test", 1.0, "USDT")
        emit(Success(ratios))
        return@flow
    }
    when (val response = marketApiHelper.getRatio(market)) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
