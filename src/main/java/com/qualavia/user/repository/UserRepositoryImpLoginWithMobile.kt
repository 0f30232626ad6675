/*
 * Runs mobile login as a flow step: it emits Loading, calls the API helper's loginWithMobile, then
 * re-emits a Success with its data or an Error with its exception and code.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result>.loginWithMobile(
    repository: UserRepositoryImp,
    mobile: String,
    password: String,
    fcmId: String
) {
    // Loading goes out before the call suspends, so collectors can show progress.
    emit(Loading)
    val response = repository.userApiHelper.loginWithMobile(mobile, password, fcmId)
    if (response is Success) {
        emit(Success(response.data))
    } else if (response is Error) {
        emit(Error(response.exception, response.errorCode))
    } else {
        Loading
    }
}
