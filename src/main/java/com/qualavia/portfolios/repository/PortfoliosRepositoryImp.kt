/*
 * Wraps each portfolio API call in a cold Flow that first emits Loading, then turns the helper's
 * Result into Success or Error, or emits Loading again for any other Result.
 * flowOn(Dispatchers.Default) runs each API call and emission on that dispatcher, while collectors
 * keep their own context. Nothing runs until a flow is collected, and each collection calls the
 * API again.
 */
package com.qualavia.portfolios.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.model.PortfolioSummery
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The helper is handed to BaseRepository and also kept as a field, so all five methods call it
 * directly and share the same Loading, Success, Error mapping.
 */
class PortfoliosRepositoryImp(private val portfoliosApiHelper: PortfoliosApiHelperImp) :
    BaseRepository(portfoliosApiHelper), PortfoliosRepository {

    /**
     * Conflated: the latest summary waits unread and replaces an older one, so a send never
     * suspends (nothing reads it, and the repository is shared by home and wallet).
     */
    private val summaryChannel: Channel<PortfolioSummery> = Channel(Channel.CONFLATED)

    override fun getPortfoliosSummery(): Flow<Result> = flow {
        emit(Loading)
        // A Result that is neither Success nor Error ends the flow after a second Loading, so a
        // collector sees Loading twice and no final value.
        when (val result = portfoliosApiHelper.getPortfoliosSummery()) {
            is Success -> {
                // Publish the latest summary before emitting it downstream
                (result.data as? PortfolioSummery)?.let { summaryChannel.send(it) }
                emit(Success(result.data))
            }
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.Default)

    /**
     * The amount goes to the helper unchanged; zero or negative values are not checked here.
     */
    override fun virtualDeposit(amount: BigInteger): Flow<Result> = flow<Result> {
        emit(Loading)
        when (val result = portfoliosApiHelper.virtualDeposit(amount)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.Default)

    override fun getVirtualDepositStatus(): Flow<Result> = flow<Result> {
        emit(Loading)
        when (val result = portfoliosApiHelper.getVirtualDepositStatus()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.Default)

    override fun getSymbolPortfolio(coinSymbolWithoutMarket: String): Flow<Result> =
        flow {
            emit(Loading)
            when (val result =
                portfoliosApiHelper.getSymbolPortfolio(coinSymbolWithoutMarket)) {
                is Success -> {
                    emit(Success(result.data))
                }
                is Error -> emit(Error(result.exception, result.errorCode))
                else -> emit(Loading)
            }
        }.flowOn(Dispatchers.Default)

    /**
     * A null coinSymbol is passed to the helper as null; this method gives it no meaning of its
     * own.
     */
    override fun getPortfolioChanges(coinSymbol: String?): Flow<Result> = flow<Result> {
        emit(Loading)
        when (val result = portfoliosApiHelper.getPortfolioChanges(coinSymbol)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.Default)
}
