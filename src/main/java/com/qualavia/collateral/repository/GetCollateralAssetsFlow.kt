/*
 * Fetches the available collateral assets as a cold Flow that emits Loading, then Success with the
 * helper's data or an Error keeping its exception and code.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.getCollateralAssetsFlow(): Flow<Result> = flow {
    emit(Loading)
    val result = collateralApiHelper.getCollateralAssets()
    when (result) {
        is Success -> {
            emit(Success(result.data))
        }
        is Error -> {
            emit(Error(exception = result.exception, errorCode = result.errorCode))
        }
        else -> {
            // Any other result type is re-emitted as Loading.
            emit(Loading)
        }
    }
}
