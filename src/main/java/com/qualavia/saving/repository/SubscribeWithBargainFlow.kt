/*
 * Subscribes to the bargain identified by id with the given body, mirroring subscribe: a success
 * is broadcast as Success(true) on the shared event flow and then emitted to the collector.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun FlowCollector<Result>.subscribeWithBargain(
    savingApiHelper: SavingApiHelperImp,
    eventFlow: MutableSharedFlow<Result>,
    id : Long,
    subscribeWithBargainBody: SubscribeWithBargainBody,
) {
    // The response payload is dropped on success and only true is reported, so callers cannot read
    // data returned for the subscription here.
    when (val result = savingApiHelper.subscribeWithBargain(id = id, subscribeWithBargainBody = subscribeWithBargainBody)) {
        is Success -> {
            // eventFlow is emitted first, so listeners on the shared flow learn of the
            // subscription before this flow's own collector does.
            eventFlow.emit(Success(true))
            emit(Success(true))
        }
        is Error -> emit(Error(result.exception, result.errorCode))
        is Loading -> emit(Loading)
    }
}
