package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun UserRepositoryImp.importantLoginVerifyByGoogleAuthenticatorFlow(
    userApiHelper: UserApiHelperImp,
    challenge: String,
    code: String
): Flow<Result> {
    return flow {
        emit(Loading)
        // These are positional Strings with challenge before code, unlike
        // importantLoginVerifyFlow, which passes them by name.
        when (val result =
            userApiHelper.importantLoginVerifyByGoogleAuthenticator(challenge, code)) {
            is Success -> {
                // The data is wrapped in a new Success, so the flow's type stays Result
                // whatever the helper returns.
                emit(Success(result.data))
            }
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }
}
