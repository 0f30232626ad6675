/*
 * Wraps order API calls in cold flows as extension functions on OrderRepository, for callers that
 * need extra query or order parameters. Each function casts the receiver to OrderRepositoryImp to
 * reach its orderApiHelper, then builds a flow that emits Loading, awaits the helper call and
 * emits a Success or Error rebuilt from the helper's result. The call runs again on every
 * collection, and flowOn moves it onto the IO dispatcher.
 */
package com.qualavia.order.repository

import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderStatus
import com.qualavia.order.model.OrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

abstract class OrderRepositoryFlows() {



    companion object {

        @JvmStatic
        fun OrderRepository.addOrder(
            orderType: OrderType,
            symbol: String,
            operationType: OperationType,
            amount: Double? = null,
            price: Double? = null,
            stopPrice: Double? = null,
            ocoPrice: Double? = null,
            totalAmount: Double? = null,
        ) : Flow<Result> {
            // The cast throws ClassCastException if the receiver is any OrderRepository other than
            // OrderRepositoryImp.
            val repository = this as OrderRepositoryImp
            return flow {
                this.emit(Loading)
                // tif is left unset
                val result = repository.orderApiHelper.addOrder(orderType, symbol, operationType, amount, price, stopPrice, ocoPrice, totalAmount, null)
                // Any Result that is neither Success nor Error is mapped to a second Loading, so
                // the flow ends without a terminal state.
                when (result) {
                    is Success -> emit(Success(result.data))
                    is Error -> emit(Error(result.exception, result.errorCode))
                    else -> emit(Loading)
                }
            }.flowOn(Dispatchers.IO)
        }

        @JvmStatic
        fun OrderRepository.getOrderHistory(
            fromtimestampTimestamp: String? = null,
            totimestampTimestamp: String? = null,
            orderType: String? = null,
            side: String? = null,
            orderStatus: OrderStatus? = null,
            baseAsset: String? = null,
            quoteAsset: String? = null,
            page: Int,
        ) : Flow<Result> {
            val repository = this as OrderRepositoryImp
            return flow {
                this.emit(Loading)
                // tif and lteStatus are left unset
                val result = repository.orderApiHelper.getOrderHistory(fromtimestampTimestamp, totimestampTimestamp, orderType, side, orderStatus, baseAsset, quoteAsset, page, null, null)
                // When the data is a List, it is emitted as a new list sorted by
                // OrderUpdatedAtComparator. Data that is not a List, including null, is emitted
                // unchanged.
                when (result) {
                    is Success -> (result.data as? List<*>)?.let { list -> emit(Success(list.sortedWith(OrderUpdatedAtComparator()))) } ?: run { emit(Success(result.data)) }
                    is Error -> emit(Error(result.exception, result.errorCode))
                    else -> emit(Loading)
                }
            }.flowOn(Dispatchers.IO)
        }
    }
}
