/*
 * Emits Loading, calls the account-info API once, then re-emits a Success or Error; other results
 * leave only Loading.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.accountInfoFlow() = flow {
    emit(Loading)
    val result = userApiHelper.getAccountInfo()
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
}
