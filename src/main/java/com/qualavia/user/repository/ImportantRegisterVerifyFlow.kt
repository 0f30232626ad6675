/*
 * Wraps the helper's registration verification in a cold flow that emits Loading, then the result
 * as Success or Error; other results give Loading again.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantRegisterVerifyFlow(
    userApiHelper: UserApiHelperImp,
    code: String,
    challenge: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // Arguments go by position, so code and challenge must match the helper's parameter order.
        when (val result = userApiHelper.importantRegisterVerify(code, challenge)) {
            is Success -> {
                emit(Success(result.data))
            }
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }
}
