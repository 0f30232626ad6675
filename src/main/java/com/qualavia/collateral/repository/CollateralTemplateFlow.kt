/*
 * Submits a collateral template body and reports the API outcome as a cold Flow: Loading, then
 * Success with the response data or Error.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.collateral.model.CollateralTemplateBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.collateralTemplateFlow(
    collateralTemplateBody: CollateralTemplateBody
): Flow<Result> = flow {
    emit(Loading)
    val result = collateralApiHelper.collateralTemplate(collateralTemplateBody = collateralTemplateBody)
    when (result) {
        is Success -> {
            emit(Success(result.data))
        }
        is Error -> {
            // Unlike the other flows here, innerResponseCode is carried into the Error as well, so
            // collectors also receive the inner response code alongside errorCode.
            emit(
                Error(
                    exception = result.exception,
                    errorCode = result.errorCode,
                    innerResponseCode = result.innerResponseCode
                )
            )
        }
        else -> {
            emit(Loading)
        }
    }
}
