/*
 * Fetches one wallet transaction by its id and emits Loading, then Success or Error; only on
 * success does it also send true into repo.eventFlow.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getWalletHistoryDetailFlow(
    repo: BcClientRepositoryImp,
    transactionId: Long
) {
    emit(Loading)

    when (val response = repo.bcClientApiHelper.getWalletHistoryDetail(transactionId)) {
        is Success -> {
            emit(Success(response.data))
            // Sent after the downstream Success emit returns, so the caller's collector receives
            // the data before this event goes out.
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
