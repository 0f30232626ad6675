/*
 * Loads the user's bank cards through repo's API helper; collectors see Loading first and then
 * either Success holding the returned data or Error with exception and code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getUserBankCardsFlow(repo: BcClientRepositoryImp){

    emit(Loading)

    when(val response = repo.bcClientApiHelper.getUserBankCards()){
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
