/*
 * Sends the mobile number as the forgot-password MOBILE_OTP step, emitting Loading first and then
 * the call's Success or Error.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.remote.importantLoginWithPair
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.forgetPasswordByMobileFlow(mobile: String) = flow {
    emit(Loading)
    // stepNumber is the ordinal of RegisterStepType.MOBILE_OTP, so reordering that enum changes
    // the number sent; the number goes under the key "mobile".
    val result = userApiHelper.importantLoginWithPair(
        sectionType = SectionType.FORGOT_PASSWORD.toString(),
        stepNumber = RegisterStepType.MOBILE_OTP.ordinal,
        stepType = StepType.MOBILE_OTP.toString(),
        firstPair = Pair("mobile", mobile)
    )
    if (result is Success) emit(Success(result.data))
    else if (result is Error) emit(Error(result.exception, result.errorCode))
}
