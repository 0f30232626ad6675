/*
 * Emits Loading, then the symbol list from getSymbols as Success, or the response's Error with its
 * exception and code.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal suspend fun MarketRepositoryImp.getSymbols() = flow {
    emit(Loading)
    when (val response = marketApiHelper.getSymbols()) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
