/*
 * Wraps the helper's login verification, which takes a challenge with a mobile number and email,
 * in a cold flow emitting Loading, then Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantLoginVerifyWithMobileNumberFlow(
    userApiHelper: UserApiHelperImp,
    challenge: String,
    mobileNumber: String,
    email: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // The mobileNumber and email values are passed unchanged as the helper's
        // maskedMobileNumber and maskedEmail arguments.
        when (val result = userApiHelper.importantLoginVerify(
            challenge = challenge,
            maskedMobileNumber = mobileNumber,
            maskedEmail = email
        )) {
            is Success -> {
                emit(Success(result.data))
            }
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }
}
