/*
 * Runs the add-bank-account call on repo's API helper with the given number and type, and emits
 * Loading first, then Success with the returned data or Error with its exception and code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.addNewAccountBankFlow(repo: BcClientRepositoryImp, number: String, type: String){
    emit(Loading)

    when(val response = repo.bcClientApiHelper.addNewAccountBank(number, type)){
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
