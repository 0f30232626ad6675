/*
 * Passes section and type to getLoginFlow, emitting Loading first and then its Success or Error
 * rewrapped with the same data.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.auth.model.SectionType
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.loginFlowFor(section: SectionType, type: String) = flow {
    emit(Loading)
    val result = userApiHelper.getLoginFlow(section, type)
    // Any other result emits Loading a second time.
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
    else emit(Loading)
}
