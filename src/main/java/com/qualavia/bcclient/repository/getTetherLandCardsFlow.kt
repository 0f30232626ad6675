/*
 * Fetches the card list from getTetherLandCards on repo's API helper and emits Loading, followed
 * by Success with that data or Error with the exception and error code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.getTetherLandCardsFlow(repo: BcClientRepositoryImp){
    emit(Loading)
    when(val response = repo.bcClientApiHelper.getTetherLandCards()){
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
