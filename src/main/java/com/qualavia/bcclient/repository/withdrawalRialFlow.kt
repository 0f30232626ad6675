/*
 * Submits a rial withdrawal of an amount to the given IBAN id with the access token through repo's
 * API helper, and emits Loading followed by Success with the response data or Error.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.withdrawalRialFlow(
    repo: BcClientRepositoryImp,
    amount: Int,
    ibanId: Long,
    xAccessToken: String
){

    emit(Loading)
    when(val response = repo.bcClientApiHelper.withdrawalRial(amount, ibanId,xAccessToken)){
        is Success -> {
            val data = response.data
            emit( Success(data))
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }

}
