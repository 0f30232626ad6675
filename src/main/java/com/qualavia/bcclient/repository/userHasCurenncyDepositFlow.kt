/*
 * Asks repo's API helper for the user's crypto deposit count and turns it into a yes/no: Loading
 * first, then Success(true) for a count above zero, Success(false) otherwise, or Error.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.userHasCryptoCurenncyDepositFlow(repo: BcClientRepositoryImp, userId: Long){
    emit(Loading)
    when(val response = repo.bcClientApiHelper.countOfDeposits(userId)){
        is Success -> {
            val count = response.data
            // The data is cast to Int; a null count, 0 or a negative value all give false, while a
            // count of 3 gives true.
            if(count != null && (count as Int) > 0) {
                emit(Success(true))
            }else{
                emit(Success(false))
            }
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            emit(Loading)
        }
    }
}
