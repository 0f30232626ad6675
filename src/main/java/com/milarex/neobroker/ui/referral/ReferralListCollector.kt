/*
 * Collects the result of setting the default referral code. Once that succeeds, it loads info for
 * the first stored referral through ReferralViewModel.getReferralInfo and collects it into
 * ResultMappingCollector with 4. Loading and Error are relayed to downstream; other Results are
 * dropped.
 */
package com.milarex.neobroker.ui.referral

import com.qualavia.referral.model.ReferralInfo
import com.qualavia.user.repository.ResultMappingCollector
import kotlinx.coroutines.flow.FlowCollector
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class ReferralListCollector( val downstream: FlowCollector<Result>,
  val viewModel: ReferralViewModel,
  val tradeShare: Int,
  val referralList: List<ReferralInfo> ) : FlowCollector<Any> {
    suspend fun handleResult(result: Result) {
        when (result) {
            is Loading -> downstream.emit(Loading)
            is Success -> {
                // The Success payload is ignored and the id comes from the stored list, which must
                // be non-empty or this throws IndexOutOfBoundsException; DefaultReferralCollector
                // only builds this collector after an isNotEmpty check.
                val referralId = referralList[0].id

                ReferralViewModel.getReferralInfo(viewModel, tradeShare, referralId)
                    .collect(ResultMappingCollector(downstream, 4))
            }
            is Error -> downstream.emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }
    override suspend fun emit(value: Any) {
        handleResult(value as Result)
    }
}
