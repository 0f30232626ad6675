/*
 * Starts a rial deposit through repo's API helper, passing amount, card id and redirect URL
 * unchanged, and emits Loading, then Success carrying the response data or Error with its
 * exception and code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.depositRialFlow(repo: BcClientRepositoryImp, amount: Int, cardId: Long, redirectURL: String){
    emit(Loading)
    when(val response = repo.bcClientApiHelper.depositRial(amount, cardId, redirectURL)){
        is Success -> {
            emit( Success(response.data))
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
