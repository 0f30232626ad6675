/*
 * Passes a referral info result through, re-emitting Loading and Error. On Success, it writes the
 * base commission onto the ReferralInfo before emitting it.
 */
package com.milarex.neobroker.ui.referral

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.referral.model.ReferralInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetReferralInfoLambda(
    private val baseCommission: Int
) : Function1<Any, Flow<Result>> {
    override fun invoke(
        referralInfoResult: Any
    ) = flow {
        when (referralInfoResult) {
            is Loading -> {
                emit(Loading)
            }
            is Success -> {
                val referralInfo = referralInfoResult.data as ReferralInfo?
                referralInfo?.baseCommission = baseCommission
                // The object was changed in place, so the new Success carries the commission. With
                // null data nothing is set and Success(null) is emitted.
                emit(Success(referralInfoResult.data))
            }
            is Error -> {
                emit(Error(referralInfoResult.exception, referralInfoResult.errorCode))
            }
        }
    }
}
