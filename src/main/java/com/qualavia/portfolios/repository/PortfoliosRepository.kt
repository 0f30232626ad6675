/*
 * Declares the portfolio queries and the virtual deposit, each a Flow of Result; the deposit
 * amount is a BigInteger.
 */
package com.qualavia.portfolios.repository

import app.state.Result
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; PortfoliosRepositoryImp supplies the behaviour.
 */
interface PortfoliosRepository {
    fun getPortfoliosSummery(): Flow<Result>
    fun virtualDeposit(amount: BigInteger): Flow<Result>
    fun getVirtualDepositStatus(): Flow<Result>
    fun getSymbolPortfolio(coinSymbolWithoutMarket: String): Flow<Result>
    /**
     * coinSymbol defaults to null.
     */
    fun getPortfolioChanges(coinSymbol: String? = null): Flow<Result>
}
