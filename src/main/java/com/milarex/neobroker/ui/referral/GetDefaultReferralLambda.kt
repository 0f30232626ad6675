/*
 * Maps an account result into a referral flow, re-emitting Loading and Error as they are. On
 * Success, a default referral id on the account leads to that referral's info being fetched with
 * the base commission. With no account data or no default id, the referral list is collected
 * through a DefaultReferralCollector instead. That collector gets this flow, the view model and
 * the commission.
 */
package com.milarex.neobroker.ui.referral

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.model.AccountInfo
import com.qualavia.user.repository.ResultMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDefaultReferralLambda(
    private val viewModel: ReferralViewModel,
    private val baseCommission: Int
) : Function1<Any, Flow<Result>> {

    override fun invoke(result: Any): Flow<Result> = flow {
        when (result) {
            is Loading -> {
                emit(Loading)
            }
            is Success -> {
                val defaultRefId = (result.data as AccountInfo?)?.defaultReferralId
                if (defaultRefId == null) {
                    // No default referral on the account: fall back to the referral list
                    viewModel.referralRepository.getReferrals(1)
                        .collect(DefaultReferralCollector(this, viewModel, baseCommission))
                } else {
                    // toLong gives the Long id that getReferralInfo takes.
                    ReferralViewModel.getReferralInfo(
                        viewModel,
                        baseCommission,
                        defaultRefId.toLong()
                    ).collect(ResultMappingCollector(this, 3))
                }
            }
            is Error -> {
                emit(Error(result.exception, result.errorCode))
            }
        }
    }
}
