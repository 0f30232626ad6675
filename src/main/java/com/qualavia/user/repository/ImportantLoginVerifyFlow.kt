/*
 * Wraps the helper's code check for a login challenge in a cold flow that emits Loading, then the
 * result rebuilt as Success or Error for collectors.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantLoginVerifyFlow(
    userApiHelper: UserApiHelperImp,
    code: String,
    challenge: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // Named arguments bind code and challenge by name, so their order here does not matter.
        val result = userApiHelper.importantLoginVerify(
            code = code,
            challenge = challenge
        )
        when (result) {
            is Success -> {
                emit(Success(result.data))
            }
            is Error -> {
                emit(Error(exception = result.exception, errorCode = result.errorCode))
            }
            else -> emit(Loading)
        }
    }
}
