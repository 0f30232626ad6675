/*
 * Submits a subscription body and reports the outcome; on success it notifies a shared event flow
 * as well as the collector, while Error and Loading reach only the collector.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.model.SubscribeBody
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun FlowCollector<Result>.subscribe(
    savingApiHelper: SavingApiHelperImp,
    eventFlow: MutableSharedFlow<Result>,
    subscribeBody: SubscribeBody
) {
    when (val result = savingApiHelper.subscribe(subscribeBody)) {
        is Success -> {
            // The response data is discarded and only true is reported; emit on a
            // MutableSharedFlow can suspend while a full buffer waits on subscribers, delaying the
            // collector's value.
            eventFlow.emit(Success(true))
            emit(Success(true))
        }
        is Error -> emit(Error(result.exception, result.errorCode))
        is Loading -> emit(Loading)
    }
}
