/*
 * Turns the user-profile result into Results on downstream. Loading and Error are passed on, with
 * the Error rebuilt from the same exception and code. A Success with referrals makes the first one
 * the default and hands the list to ReferralListCollector. A Success with no referrals generates a
 * code and maps it to referral info. Any other Result emits nothing.
 */
package com.milarex.neobroker.ui.referral

import com.qualavia.referral.model.ReferralInfo
import com.qualavia.user.repository.ResultMappingCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class DefaultReferralCollector( val downstream: FlowCollector<Result>,
  val viewModel: ReferralViewModel,
  val tradeShare: Int ) : FlowCollector<Any> {
    suspend fun handleResult(result: Result) {
        when (result) {
            is Loading -> downstream.emit(Loading)
            is Error -> downstream.emit(Error(result.exception, result.errorCode))
            is Success -> {
                // A payload that is not a List throws ClassCastException; the element type is not
                // checked by this cast.
                val referralList = result.data as List<ReferralInfo>?
                if (referralList != null) {
                    if (referralList.isNotEmpty()) {
                        // Index 0 exists because isNotEmpty was checked just above.
                        val defaultReferralId = referralList[0].id

                        viewModel.userRepository.editDefaultReferralCode(defaultReferralId)
                            .collect(ReferralListCollector(downstream, viewModel, tradeShare, referralList))
                    } else {
                        // No referral exists yet: generate one, then load its info.
                        viewModel.referralRepository.generateReferralCode(0, null)
                            .flatMapConcat(GenerateReferralAndGetInfoLambda(viewModel, tradeShare))
                            .collect(ResultMappingCollector(downstream, 5))
                    }
                } else {
                    // A null payload takes the same generate-and-load path as an empty list; only
                    // the number given to ResultMappingCollector differs.
                    viewModel.referralRepository.generateReferralCode(0, null)
                        .flatMapConcat(GenerateReferralAndGetInfoLambda(viewModel, tradeShare))
                        .collect(ResultMappingCollector(downstream, 6))
                }
            }
            else -> {}
        }
    }
    /**
     * Every emitted value is cast to Result, so a value of another type throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        handleResult(value as Result)
    }
}
