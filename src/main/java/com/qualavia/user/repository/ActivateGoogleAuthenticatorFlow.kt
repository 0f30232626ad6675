/*
 * Runs authenticator activation inside a flow, emitting Loading before the helper call and then
 * the call's outcome.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Activate google Authenticator
 */
 suspend fun  FlowCollector<Result>.activateGoogleAuthenticatorFlow(
    userApiHelper: UserApiHelperImp,
    token: String
) {
    emit(Loading)
    val data = userApiHelper.activeGoogleAuthenticator(token)
    // Success and Error are rebuilt with the same payload, exception and error code; any other
    // result emits Loading again.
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
