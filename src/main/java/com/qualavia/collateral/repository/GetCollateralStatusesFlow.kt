/*
 * Fetches collateral statuses as a cold Flow that emits Loading and then the helper result mapped
 * to Success or Error, repeating the request for each collection.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.getCollateralStatusesFlow(): Flow<Result> = flow {
    emit(Loading)
    val result = collateralApiHelper.getCollateralStatuses()
    when (result) {
        is Success -> {
            emit(Success(result.data))
        }
        is Error -> {
            // The exception and errorCode are copied into a fresh Error.
            emit(Error(exception = result.exception, errorCode = result.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
