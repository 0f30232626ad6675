package com.qualavia.order.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; OrderRepositoryImp supplies the behaviour. addOrder and
 * getOrderHistory are in OrderRepositoryFlows.
 */
interface OrderRepository {
    fun cancelOrder(orderId: Long): Flow<Result>
    fun cancelAllOrders(): Flow<Result>
    fun createLimitOrder(apiSign: String, timestamp: String, apiKey: String, requestBodyString: String): Flow<Result>
}
