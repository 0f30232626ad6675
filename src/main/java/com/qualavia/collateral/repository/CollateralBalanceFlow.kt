/*
 * Wraps the balance API call for an asset and amount in a cold Flow that emits Loading, then
 * Success with the raw data or Error.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.collateralBalanceFlow(
    amountIrr: Long,
    asset: String
): Flow<Result> = flow {
    emit(Loading)
    val result = collateralApiHelper.collateralBalance(asset = asset, amountIrr = amountIrr)
    when (result) {
        is Success -> {
            emit(Success(result.data))
        }
        is Error -> {
            // Only exception and errorCode are copied into the new Error.
            emit(Error(exception = result.exception, errorCode = result.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
