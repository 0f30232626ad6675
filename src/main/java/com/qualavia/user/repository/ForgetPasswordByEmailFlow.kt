/*
 * Requests a password reset for the given email through the helper, emitting Loading and then the
 * call's Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

/**
 * forget password by Email
 */
 suspend fun  FlowCollector<Result>.forgetPasswordByEmailFlow(
    userApiHelper: UserApiHelperImp,
    email: String
) {

    emit(Loading)

    val data = userApiHelper.forgetPasswordByEmail(email)
    // Other result types add no emission after Loading.
    when (data) {
        is Success -> {
            emit(Success(data.data))
        }
        is Error -> {
            emit(Error(data.exception, data.errorCode))
        }
        else -> {}
    }
}
