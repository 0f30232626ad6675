/*
 * Emits Loading, then getTetherInfo's data as Success or the response's Error. Any other state
 * emits Loading a second time.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun MarketRepositoryImp.getTetherInfoFlowBlock() = flow {
    emit(Loading)
    when (val response = marketApiHelper.getTetherInfo()) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
