/*
 * Implements OrderRepository by turning each OrderApiHelperImp call into a cold flow on the IO
 * dispatcher. Every flow emits Loading first, then a Success or Error rebuilt from the helper's
 * result. Any other result becomes a second Loading.
 */
package com.qualavia.order.repository

import com.qualavia.network.base.BaseRepository
import com.qualavia.order.remote.OrderApiHelperImp
import com.qualavia.order.remote.cancelOrder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import prefs.OrderLocalDataSource
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

/**
 * orderApiHelper is public because the extensions in OrderRepositoryFlows cast to this class and
 * call it directly.
 */
class OrderRepositoryImp @Inject constructor(sharedPrefHelper: OrderLocalDataSource,
                                             val orderApiHelper: OrderApiHelperImp) : BaseRepository(orderApiHelper), OrderRepository {

    override fun cancelOrder(orderId: Long): Flow<Result> = flow {
        emit(Loading)
        val result = orderApiHelper.cancelOrder(orderId)
        when (result) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.IO)

    override fun cancelAllOrders(): Flow<Result> = flow {
        emit(Loading)
        // This reuses the single-order cancel helper with allOrders = true and no orderId, so both
        // cancel paths share one endpoint wrapper.
        val result = orderApiHelper.cancelOrder(allOrders = true)
        when (result) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.IO)

    /** Sends the signed order body as given, after first emitting Loading. */
    override fun createLimitOrder(apiSign: String, timestamp: String, apiKey: String, requestBodyString: String): Flow<Result> = flow {
        emit(Loading)
        val result = orderApiHelper.createLimitOrder(apiSign, timestamp, apiKey, requestBodyString)
        when (result) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.IO)
}
