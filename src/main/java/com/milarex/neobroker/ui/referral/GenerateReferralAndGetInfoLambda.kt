/*
 * Turns one upstream result into a flow. Loading and Error pass through as fresh values. A Success
 * is read as a ReferralInfo, and its id is used to fetch that referral's full info with the base
 * commission. That flow is collected through a ResultMappingCollector bound to this flow.
 */
package com.milarex.neobroker.ui.referral

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.referral.model.ReferralInfo
import com.qualavia.user.repository.ResultMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GenerateReferralAndGetInfoLambda(
    private val viewModel: ReferralViewModel,
    private val baseCommission: Int
) : Function1<Any, Flow<Result>> {
    override fun invoke(result: Any): Flow<Result> = flow {
        // Input that is none of the three states emits nothing, which leaves an empty flow.
        when (result) {
            is Loading -> {
                emit(Loading)
            }
            is Success -> {
                val referralId: Long
                referralId = (result.data as ReferralInfo).id
                ReferralViewModel.getReferralInfo(
                    viewModel,
                    baseCommission,
                    referralId
                ).collect(ResultMappingCollector(this, 2))
            }
            is Error -> {
                emit(Error(result.exception, result.errorCode))
            }
        }
    }
}
