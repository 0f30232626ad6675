/*
 * Turns one trade-history request into a Flow. It emits Loading first, then one outcome. That
 * outcome is a Success holding the list sorted with TradeHistoryComparator, or an Error passing on
 * the exception and error code.
 */
package com.qualavia.trade.repository

import com.qualavia.network.base.BaseRepository
import com.qualavia.trade.model.TradeHistory
import com.qualavia.trade.remote.TradeApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class TradeRepositoryImp @Inject constructor(
    private val tradeApiHelper: TradeApiHelperImp
) : BaseRepository(tradeApiHelper) {

    fun getTradeHistory(
        fromtimestampTimestamp: String,
        totimestampTimestamp: String,
        orderType: String,
        operation: String,
        page: Int
    ): Flow<Result> = flow {
        // Collectors receive Loading before the suspending request starts.
        emit(Loading)

        // If data is not a List, the safe cast gives null, and Success carries null instead of
        // failing. Any other result type emits Loading again, so the flow ends on Loading.
        when (val response = tradeApiHelper.getTradesHistory(
            fromtimestampTimestamp,
            totimestampTimestamp,
            page,
            orderType,
            operation
        )) {
            is Success -> emit(Success((response.data as? List<*>)?.sortedWith(TradeHistoryComparator())))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }
}
