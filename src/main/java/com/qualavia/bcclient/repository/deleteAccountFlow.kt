/*
 * Deletes an account through repo's API helper and emits Success(true) on success, dropping any
 * response data, or Error with exception and code; no Loading is emitted before the call.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.deleteAccountFlow(repo: BcClientRepositoryImp, accountId: String){
    when(val response = repo.bcClientApiHelper.deleteAccount(accountId)){
        is Success -> {
            emit( Success(true))
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
