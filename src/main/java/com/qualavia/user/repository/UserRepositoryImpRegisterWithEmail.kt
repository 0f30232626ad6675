/*
 * Registers a user from email, fcmId and referralId, with no password, as a flow step: it emits
 * Loading, runs the step, then re-emits a Success with its data or an Error with its exception and
 * code.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.registerWithEmailStep
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result>.registerWithEmail(
    repository: UserRepositoryImp,
    email: String,
    fcmId: String,
    referralId: String
) {
    emit(Loading)
    // The step runs inside the remote module's safeApiCall, and its result is then matched below.
    val response = repository.userApiHelper.remoteModule.safeApiCall { repository.userApiHelper.registerWithEmailStep(email, fcmId, referralId) }
    if (response is Success) {
        emit(Success(response.data))
    } else if (response is Error) {
        emit(Error(response.exception, response.errorCode))
    } else {
        Loading
    }
}
