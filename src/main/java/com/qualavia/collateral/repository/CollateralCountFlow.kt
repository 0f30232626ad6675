package com.qualavia.collateral.repository

import app.state.Loading
import app.state.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Requests the number of collateral items.
 * Not implemented yet: after emitting [Loading] the flow throws NotImplementedError.
 * */
internal fun CollateralRepositoryImp.collateralCountFlow(
    page: Int?,
    perPage: Int?,
    asset: String?,
    status: String?,
    userId: Long?,
    provider: String?
): Flow<Result> = flow{
    emit(Loading)
    TODO()
}
