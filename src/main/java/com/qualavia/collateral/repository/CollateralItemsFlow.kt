/*
 * Fetches one page of collateral items as a cold Flow: Loading first, then the API result mapped
 * to Success or Error, with a new request for each collection.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.collateralItemsFlow(
    page: Int,
    perPage: Int,
    asset: String?,
    status: String?,
    userId: Long?,
    provider: String?
): Flow<Result> = flow {
    emit(Loading)
    // Null filters are forwarded unchanged to the helper, while page and perPage are required
    // here, unlike in collateralCountFlow.
    val result =
        collateralApiHelper
            .collateralItems(
                asset = asset,
                status = status,
                provider = provider,
                page = page,
                perPage = perPage,
                userId = userId
            )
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
