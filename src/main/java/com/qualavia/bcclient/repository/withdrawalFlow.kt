/*
 * Submits a withdrawal with amount, destination address, asset, network, optional memo and
 * xAuthorization value to repo's API helper, emitting Loading, then Success with the response data
 * or Error.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.withdrawalFlow(
    repo: BcClientRepositoryImp,
    amount: Double,
    toAddress: String,
    asset: String,
    network: String,
    memo: String?,
    xAuthorization: String
){

    emit(Loading)
    when(val response = repo.bcClientApiHelper.withdrawal(amount, toAddress, asset, network, memo, xAuthorization)){
        is Success -> {
            emit( Success(response.data))
            // True goes into repo.eventFlow only after a successful withdrawal has been emitted
            // downstream; errors send no event.
            repo.eventFlow.emit(true)
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }

}
