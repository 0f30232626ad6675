/*
 * Emits Loading, calls getSessions once, and re-emits its Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.sessionsFlow() = flow {
    emit(Loading)
    val result = userApiHelper.getSessions()
    // Any other result emits Loading a second time.
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
    else emit(Loading)
}
