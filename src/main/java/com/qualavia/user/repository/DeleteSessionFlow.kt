/*
 * Deletes one stored session by its id through the helper, emitting Loading and then the call's
 * Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

/**
 * delete specific stored  session
 */

 suspend fun  FlowCollector<Result>.deleteSessionFlow(
    userApiHelper: UserApiHelperImp,
    id: String
) {
    emit(Loading)
    val data = userApiHelper.deleteSession(id)
    // A result that is neither Success nor Error yields a second Loading rather than a final
    // state.
    when (data) {
        is Success -> {
            emit(Success(data.data))
        }
        is Error -> {
            emit(Error(data.exception, data.errorCode))
        }
        else -> emit(Loading)
    }
}
