/*
 * Wraps the cancel-item API call in a cold Flow: Loading first, then one mapped outcome, with the
 * call repeated for each collector.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.cancelCollateralItemFlow(
    id: Long,
    xAccessToken: String
): Flow<Result> = flow {
    emit(Loading)
    val result = collateralApiHelper.cancelCollateralItem(xAccessToken = xAccessToken, id = id)
    when (result) {
        is Success -> {
            // The response payload is dropped; success is reported only as true.
            emit(Success(true))
        }
        is Error -> {
            emit(Error(exception = result.exception, errorCode = result.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
