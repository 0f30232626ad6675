/*
 * Emits Loading, calls generateGAQR once, then re-emits its Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.generateGAQRFlow() = flow {
    emit(Loading)
    val result = userApiHelper.generateGAQR()
    // Any other result emits Loading again, and the flow ends there.
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
    else emit(Loading)
}
