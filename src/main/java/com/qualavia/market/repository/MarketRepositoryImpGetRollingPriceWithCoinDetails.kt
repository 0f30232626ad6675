package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

/**
 * Fetches all rolling prices from "milarex" without reading or updating the cached prices.
 */
internal suspend fun MarketRepositoryImp.getRollingPriceWithCoinDetails() = flow {
    emit(Loading)
    when (val response = marketApiHelper.getMarketRollingPrices("milarex")) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
