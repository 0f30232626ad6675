/*
 * Registers a user from email, password, fcmId and referralId as a flow step: it emits Loading,
 * runs the registration step, then re-emits a Success with its data or an Error with its exception
 * and code.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.registerStep
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result>.register(
    repository: UserRepositoryImp,
    email: String,
    password: String,
    fcmId: String,
    referralId: String
) {
    emit(Loading)
    // The step runs inside the remote module's safeApiCall, and its result is then matched against
    // Success and Error.
    val response = repository.userApiHelper.remoteModule.safeApiCall { repository.userApiHelper.registerStep(email, password, fcmId, referralId) }
    if (response is Success) {
        emit(Success(response.data))
    } else if (response is Error) {
        emit(Error(response.exception, response.errorCode))
    } else {
        Loading
    }
}
