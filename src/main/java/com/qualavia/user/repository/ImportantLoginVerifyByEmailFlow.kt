/*
 * Turns the helper's email verification of a login challenge into a cold flow: Loading first, then
 * the mapped outcome, and each collection calls the helper again.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantLoginVerifyByEmailFlow(
    userApiHelper: UserApiHelperImp,
    challenge: String,
    code: String,
    step: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // A result that is neither Success nor Error ends the flow on a second Loading.
        when (val result = userApiHelper.importantLoginVerifyByEmail(challenge, code, step)) {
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
