/*
 * Fetches saving promotion items once and passes the helper's result on to the collector, copying
 * Success data and Error exception and code into new values without emitting Loading first.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getSavingPromotionItems(savingApiHelper: SavingApiHelperImp) {
    when (val result = savingApiHelper.getSavingPromotionsItems()) {
        is Success -> emit(Success(result.data))
        is Error -> emit(Error(result.exception, result.errorCode))
        is Loading -> emit(Loading)
    }
}
