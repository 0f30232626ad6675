/*
 * Works like activation but for deactivation: it emits Loading, then the outcome of the helper's
 * deactivate call for the given token.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deactivate google Authenticator
 */

 suspend fun  FlowCollector<Result>.deactivateGoogleAuthenticatorFlow(
    userApiHelper: UserApiHelperImp,
    token: String
) {
    // Emitted before the suspending call, so collectors can show progress while it runs.
    emit(Loading)
    val data = userApiHelper.deactivateGoogleAuthenticator(token)
    when (data) {
        is Success -> {
            emit(Success(data.data))
        }
        is Error -> {
            emit(Error(data.exception, data.errorCode))
        }
        else -> emit(Loading)
    }
}
