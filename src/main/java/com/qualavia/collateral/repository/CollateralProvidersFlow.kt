/*
 * Loads collateral providers as a cold Flow of Loading and then one outcome, keeping only active
 * providers on success.
 */
package com.qualavia.collateral.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.collateral.model.CollateralProviderResponseItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CollateralRepositoryImp.collateralProvidersFlow(): Flow<Result> =
    flow {
        emit(Loading)
        val result = collateralApiHelper.collateralProviders()
        when (result) {
            is Success -> {
                // A payload that is not a List becomes null through the safe cast; otherwise
                // inactive entries are dropped, so three providers with one inactive yield two.
                emit(Success(data = (result.data as? List<CollateralProviderResponseItem>)?.filter { it.active }))
            }
            is Error -> {
                emit(Error(exception = result.exception, errorCode = result.errorCode))
            }
            else -> {
                emit(Loading)
            }
        }
    }
