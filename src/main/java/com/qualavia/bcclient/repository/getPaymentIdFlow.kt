/*
 * Emits Loading, then the payment id as Success when the API helper returns non-null data; with
 * null data it emits whatever Result repo.generatePaymentId() produces instead.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.getPaymentIdFlow(repo: BcClientRepositoryImp){
    emit(Loading)
    when(val response = repo.bcClientApiHelper.getPaymentId()){
        is Success -> {
            if(response.data != null)
                emit( Success(response.data))

            // no payment id stored yet, so a new one is generated
            else
                emit(repo.generatePaymentId())
        }
        is Error -> {
            // A helper failure passes through as Error, and generatePaymentId is not called in
            // that case.
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
