/*
 * Fetches saving items filtered by the given status type and re-emits the helper's single result
 * into the collector as a fresh Success, Error or Loading.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getActiveSavingItems(
    savingApiHelper: SavingApiHelperImp,
    savingStatusType: SavingStatusType
) {
    // Error is rebuilt with both exception and errorCode so collectors can still branch on the
    // code; no Loading is emitted before the call.
    when (val result = savingApiHelper.getActiveSavingItems(savingStatusType)) {
        is Success -> emit(Success(result.data))
        is Error -> emit(Error(result.exception, result.errorCode))
        is Loading -> emit(Loading)
    }
}
