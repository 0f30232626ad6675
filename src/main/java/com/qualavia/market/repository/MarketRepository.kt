/*
 * Declares the market data calls as Flows of Result, plus one mutable prices map shared by whoever
 * holds the repository.
 */
package com.qualavia.market.repository

import app.state.Result
import com.qualavia.exchange.model.RollingPrice
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; MarketRepositoryImp supplies the behaviour.
 */
interface MarketRepository {
    /**
     * Null until assigned; keyed by String.
     */
    var prices: Map<String, RollingPrice>?
    fun getMilarexMarketOrder(symbol: String, limit: String): Flow<Result>
    fun getRatio(scope: String): Flow<Result>
    fun getTetherInfo(): Flow<Result>
    /**
     * market defaults to null.
     */
    fun getRollingPriceFlow(market: String? = null): Flow<Result>
    fun getSymbolRollingPriceFlow(symbol: String): Flow<Result>
    fun getCandleFlow(interval: String, symbol: String, limit: String): Flow<Result>
}
