/*
 * Wraps the helper's importantRegisterVerifyV2 call in a cold flow: Loading first, then the
 * outcome mapped to Success, Error, or another Loading.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantRegisterVerifyV2Flow(
    userApiHelper: UserApiHelperImp,
    loginStepType: RegisterStepType,
    code: String,
    challenge: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // Each collection repeats this call, since the flow builder runs its block anew for every
        // collector.
        when (val result = userApiHelper.importantRegisterVerifyV2(code, challenge)) {
            is Success -> {
                emit(Success(result.data))
            }
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }
}
