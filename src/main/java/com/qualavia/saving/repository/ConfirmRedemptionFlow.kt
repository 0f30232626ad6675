/*
 * Forwards the outcome of one redemption confirmation call into the collector, rebuilding each
 * Success, Error or Loading from the helper's result; unlike getProfits, it emits no Loading
 * beforehand.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.confirmRedemption(
    savingApiHelper: SavingApiHelperImp,
    id: Long,
) {
    when (val result = savingApiHelper.confirmRedemption(id)) {
        is Success -> emit(Success(result.data))
        is Error -> emit(Error(result.exception, result.errorCode))
        is Loading -> emit(Loading)
    }
}
