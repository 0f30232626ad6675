/*
 * Sends key-value account edits through the helper, wrapping the request in the remote module's
 * safeApiCall, and emits Loading followed by the outcome.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.editAccountRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * Edit account fields given as key-value pairs in [dataList]
 */
 suspend fun  FlowCollector<Result>.editAccountFlow(
    userApiHelper: UserApiHelperImp,
    dataList: List<Pair<String, String>>
) {
    emit(Loading)

    val data = userApiHelper.remoteModule.safeApiCall { userApiHelper.editAccountRequest(dataList) }
    // Results other than Success or Error emit nothing here, so Loading stays the last value
    // collectors see.
    when (data) {
        is Success -> {
            emit(Success(data.data))
        }
        is Error -> {
            emit(Error(data.exception, data.errorCode))
        }
        else -> {}
    }

}
