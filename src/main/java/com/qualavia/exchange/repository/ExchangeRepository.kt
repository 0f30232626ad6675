package com.qualavia.exchange.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; ExchangeRepositoryImp supplies the behaviour.
 */
interface ExchangeRepository {
    fun getAssets(): Flow<Result>
    fun getSymbolInfo(symbol: String): Flow<Result>
    fun getAssetInfo(asset: String): Flow<Result>
    fun getExchangeOverview(): Flow<Result>
}
