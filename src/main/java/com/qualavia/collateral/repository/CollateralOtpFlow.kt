/*
 * Requests an OTP for the collateral item id with the access token and exposes it as a cold Flow
 * of Loading followed by Success or Error.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.collateralOtpFlow(
    id: Long,
    xAccessToken: String
):  Flow<Result>  = flow {
    emit(Loading)
    // The request runs only when the flow is collected.
    val result = collateralApiHelper.collateralOtp(xAccessToken = xAccessToken, id = id)
    when (result) {
        is Success -> {
            emit(Success(result.data))
        }
        is Error -> {
            emit(Error(exception = result.exception, errorCode = result.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
