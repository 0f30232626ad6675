/*
 * Emits Loading, calls getResetPasswordVerifyEmailCode once and re-emits its Success or Error; any
 * other result ends the flow after Loading.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.resetPasswordVerifyEmailCodeFlow() = flow {
    emit(Loading)
    val result = userApiHelper.getResetPasswordVerifyEmailCode()
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
}
