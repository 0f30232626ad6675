/*
 * Loads profits: Loading is emitted before the request so a collector can show progress while the
 * helper call suspends, then the response is mapped into a fresh Success, Error or Loading.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getProfits(savingApiHelper: SavingApiHelperImp) {
    emit(Loading)
    val response = savingApiHelper.getProfits()

    when (response) {
        is Success -> emit(Success(response.data))
        is Error -> emit(Error(response.exception, response.errorCode))
        is Loading -> emit(Loading)
    }
}
