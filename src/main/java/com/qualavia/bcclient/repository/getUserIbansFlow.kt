/*
 * Loads the user's IBANs from repo's API helper and emits Loading, then Success wrapping the
 * returned data or Error copying the exception and error code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getUserIbansFlow(repo: BcClientRepositoryImp){
    emit(Loading)

    when(val response = repo.bcClientApiHelper.getUserIbans()){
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
