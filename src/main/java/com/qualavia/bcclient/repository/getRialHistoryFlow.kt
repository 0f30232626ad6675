/*
 * Loads rial transaction history filtered by the given RialTransactionType from repo's API helper
 * and emits Loading, then Success with the history data or Error with exception and code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.bcclient.model.RialTransactionType
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getRialHistoryFlow(repo: BcClientRepositoryImp, transactionType: RialTransactionType){
    emit(Loading)
    when(val response = repo.bcClientApiHelper.getRialHistory(transactionType)){
        is Success -> {
            emit( Success(response.data))
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            // Other Result kinds from the helper are forwarded as Loading.
            emit(Loading)
        }
    }
}
