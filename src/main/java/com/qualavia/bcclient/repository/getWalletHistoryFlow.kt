/*
 * Loads a page of wallet history, forwarding type, symbol, page size, sort, optional user id and
 * optional page number unchanged to repo's API helper, and emits Loading, then Success or Error.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.bcclient.model.TransactionType
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.getWalletHistoryFlow(
    repo: BcClientRepositoryImp,
    type: TransactionType,
    symbol: String,
    perPage: Int,
    sort: String,
    userId: Long?,
    page: Int?
) {

    emit(Loading)

    when (val response =
        repo.bcClientApiHelper.getWalletHistory(type, symbol, perPage, sort, userId, page)) {
        is Success -> {
            emit(Success(response.data))
            // Only a successful load sends true into repo.eventFlow; an Error sends nothing there.
            repo.eventFlow.emit(true)
        }
        is Error -> {
            emit(Error(response.exception, response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
