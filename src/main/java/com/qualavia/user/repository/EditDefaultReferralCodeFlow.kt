/*
 * Updates the default referral code, passed as a Long, via the helper and emits Loading, then
 * Success or Error from the call.
 */
package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

/**
 *Edit  referral Code by [referralCode]
 */

 suspend fun  FlowCollector<Result>.editDefaultReferralCodeFlow(
    userApiHelper: UserApiHelperImp,
    referralCode: Long
) {

    emit(Loading)

    val data = userApiHelper.editDefaultReferralCode(referralCode)
    // Any other result type is dropped, leaving Loading as the final emission.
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
